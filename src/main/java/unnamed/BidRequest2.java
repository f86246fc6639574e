/*
 * Beans for the bid request body. fastjson names each JSON key after its @JSONField annotation,
 * not after the Java field, and by default leaves out null fields. int fields are always written,
 * so at and test go out as 0 unless set. AdConfigRequester never sets id, ifa, ip, ipv6, geo or
 * timezone, so those keys are left out of its requests.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest2 {
    @JSONField(name = "id")
    public String id;

    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "at")
    public int auctionType;

    @JSONField(name = "test")
    public int testMode;

    @JSONField(name = "sdktoken")
    public String sdkToken;

    public static class Impression {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "placementid")
        public String placementId;
        @JSONField(name = "displaymanager")
        public String displayManager;
        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;
    }

    public static class App {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "ver")
        public String version;
        @JSONField(name = "bundle")
        public String bundle;
        @JSONField(name = "orientation")
        public int orientation;
        @JSONField(name = "name")
        public String name;
    }

    public static class Device {
        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "os")
        public String osName = StringDecoder.decode(new byte[]{}, new byte[]{});
        @JSONField(name = "devicetype")
        public int deviceType;
        @JSONField(name = "brand")
        public String brand;
        @JSONField(name = "make")
        public String manufacturer;
        @JSONField(name = "model")
        public String model;
        @JSONField(name = "osv")
        public String osVersion;
        @JSONField(name = "language")
        public String language;
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "w")
        public int width;
        @JSONField(name = "mccmnc")
        public String mccMnc;
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "screenheight")
        public int screenHeight;
        /**
         * The JSON key is sent exactly as spelled here; changing the annotation changes the key
         * the server receives.
         */
        @JSONField(name = "scrennwidth")
        public int screenWidth;
        @JSONField(name = "ifa")
        public String ifa;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "imei")
        public String imei;
        @JSONField(name = "oaid")
        public String oaid;
        @JSONField(name = "dpid")
        public String dpid;

        /**
         * Coordinates are held as strings; the requester never fills geo, so the key is left out
         * of the body.
         */
        public static class Geo {
            @JSONField(name = "lon")
            public String longitude;
            @JSONField(name = "lat")
            public String latitude;
            @JSONField(name = "accuracy")
            public String accuracy;
        }

        @JSONField(name = "ipv6")
        public String ipv6;
        @JSONField(name = "imeimd5")
        public String imeiMd5;
        @JSONField(name = "oaidmd5")
        public String oaidMd5;
        @JSONField(name = "dpidmd5")
        public String dpidMd5;
        @JSONField(name = "geo")
        public Geo geo;
        @JSONField(name = "timezone")
        public String timezone;
    }
}
