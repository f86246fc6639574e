/*
 * Constants shared by the crash-report classes; CrashReportDialog cancels the notification with
 * NOTIFICATION_ID.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

public class CrashReportConstants {
    public static final String DEFAULT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int NOTIFICATION_ID = 1008;
}
