// Stand-in for the GDT (Tencent ads) SDK AdData (not served): price of a bound template ad (none known here).
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
