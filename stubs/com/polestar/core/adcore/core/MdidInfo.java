// Stand-in for the maker's ad SDK (not served): the device's advertising ids (OAID, CDID).
package com.polestar.core.adcore.core;

public class MdidInfo {
    private String oaid = "";
    private String cdid = "";

    public String getOaid() { return oaid; }
    public String getCdid() { return cdid; }
    public void setCdid(String cdid) { this.cdid = cdid == null ? "" : cdid; }
}
