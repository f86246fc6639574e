package com.syvetor.business.crashreport;

/**
 * 发生崩溃后怎样让用户发送报告
 */
public enum ReportingInteractionMode {
    /** 弹出通知，点开后在 {@link CrashReportDialog} 里确认发送 */
    NOTIFICATION
}
