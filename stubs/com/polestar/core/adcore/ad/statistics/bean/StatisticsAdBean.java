// Stand-in for the maker's ad SDK (not served): what an ad's statistics events carry (Gson writes its fields
// into the click-install event).
package com.polestar.core.adcore.ad.statistics.bean;

/**
 * Holds an ad's statistics values as plain fields with no logic; placementId and trueEcpm have
 * getters but no setter here, so reading them gives null and 0.0.
 */
public class StatisticsAdBean {
    private String adAppPackageName;
    private String adAppName;
    private String adAppDeveloperName;
    private String adTitle;
    private String adDesc;
    private String adPosId;
    private int adPositionType;
    private String placementId;
    private String sourceId;
    private double trueEcpm;
    private boolean install;
    private String csjRequestId;
    private String placementRequestId;
    private String adReflectionAbnormalClassName;
    private boolean isCilckSame;
    private boolean isSameResource;
    private boolean isShowWithView;

    public String getAdAppPackageName() { return adAppPackageName; }
    public void setAdAppPackageName(String v) { this.adAppPackageName = v; }
    public void setAdAppName(String v) { this.adAppName = v; }
    public void setAdAppDeveloperName(String v) { this.adAppDeveloperName = v; }
    public void setAdTitle(String v) { this.adTitle = v; }
    public void setAdDesc(String v) { this.adDesc = v; }
    public String getAdPosId() { return adPosId; }
    public void setAdPosId(String v) { this.adPosId = v; }
    public int getAdPositionType() { return adPositionType; }
    public void setAdPositionType(int v) { this.adPositionType = v; }
    public String getPlacementId() { return placementId; }
    public String getSourceId() { return sourceId; }
    public void setSourceId(String v) { this.sourceId = v; }
    public double getTrueEcpm() { return trueEcpm; }
    public void setInstall(boolean v) { this.install = v; }
    public String getCsjRequestId() { return csjRequestId; }
    public void setCsjRequestId(String v) { this.csjRequestId = v; }
    public String getPlacementRequestId() { return placementRequestId; }
    public void setPlacementRequestId(String v) { this.placementRequestId = v; }
    public void setAdReflectionAbnormalClassName(String v) { this.adReflectionAbnormalClassName = v; }
    public void setIsCilckSame(boolean v) { this.isCilckSame = v; }
    public void setIsSameResource(boolean v) { this.isSameResource = v; }
    public void setIsShowWithView(boolean v) { this.isShowWithView = v; }
}
