/*
 * Plain data model for a bid request, built from public fields and nested static classes for
 * impressions, app, device, geo and extensions. fastjson maps each field to the JSON key given in
 * its JSONField annotation rather than to the Java field name, so a Java field can be renamed
 * without changing the JSON as long as the annotation keeps its name. Holds no behavior beyond one
 * default value for the device OS.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest {

    // 请求 ID
    @JSONField(name = "id")
    public String requestId;
    // 请求 cur
    @JSONField(name = "cur")
    public List<String> currencies;
    // 请求 imp
    @JSONField(name = "imp")
    public List<Imp> imps;
    // 请求 APP
    @JSONField(name = "app")
    public App app;
    // 请求 设备
    @JSONField(name = "device")
    public Device device;
    // 请求ext
    @JSONField(name = "ext")
    public RequestExt ext;

    public static class RequestExt {
        // 买方标识
        @JSONField(name = "buyer_id")
        public String buyerId;
        // 是否支持h265
        @JSONField(name = "support_h265")
        public Boolean supportH265;
        // 是否支持开屏zoomout
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;
        // 是否安装了微信
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;
        // openSdk版本号
        @JSONField(name = "opensdk_ver")
        public String openSdkVersion;
    }

    /**
     * One impression slot in the request; the imps list may hold several of them.
     */
    public static class Imp {

        /**
         * Ad position identifier, serialized under the key "tagid".
         */
        @JSONField(name = "tagid")
        public String tagId;
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "video")
        public Video video;

        /**
         * Currency for the bid floor of this impression, serialized under the key "bidfloorcur".
         */
        @JSONField(name = "bidfloorcur")
        public String bidfloorCur;

        /**
         * Video size and duration limits for the impression.
         */
        public static class Video {

            /**
             * Width and height are primitive ints, so JSON without them leaves 0 rather than null.
             */
            @JSONField(name = "w")
            public int w;
            @JSONField(name = "h")
            public int h;
            /**
             * Boxed Integer so that an absent duration stays null and can be told apart from 0.
             */
            @JSONField(name = "minduration")
            public Integer minDuration;
            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }
    }

    public static class App {

        // id，填写媒体的标识
        @JSONField(name = "id")
        public String id;

        /**
         * Display name of the app.
         */
        @JSONField(name = "name")
        public String name;

        // App的包名
        @JSONField(name = "bundle")
        public String bundle;

    }

    // 设备信息
    public static class Device {

        /**
         * Country and coordinates are kept as strings, not numbers; the longitude field is named
         * lon in Java because long is a reserved word, while its JSON key stays "long".
         */
        public static class Geo {

            // 国家
            @JSONField(name = "country")
            public String country;
            // 经度 "long"
            @JSONField(name = "long")
            public String lon;
            // 纬度 "lat"
            @JSONField(name = "lat")
            public String lat;

        }


        // 设备 IP 地址
        @JSONField(name = "ip")
        public String ip;
        // ipv6
        @JSONField(name = "ipv6")
        public String ipv6;

        /**
         * Extra device identifiers and the time zone, serialized under the device's "ext" key.
         */
        public static class DeviceExt {

            /**
             * OAID advertising identifier of the device.
             */
            @JSONField(name = "oaid")
            public String oaid;

            /**
             * Android ID of the device, serialized under "android_id".
             */
            @JSONField(name = "android_id")
            public String androidId;
            // 时区
            @JSONField(name = "time_zone")
            public String timeZone;
        }


        // 设备标识
        @JSONField(name = "ifa")
        public String ifa;

        /**
         * Device manufacturer.
         */
        @JSONField(name = "make")
        public String make;
        /**
         * Device model name.
         */
        @JSONField(name = "model")
        public String model;
        /**
         * Preset to a decoded default at construction, so a request built in code carries an OS
         * value unless it is overwritten; fastjson also leaves it in place when the parsed JSON
         * has no "os" key.
         */
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Operating system version string.
         */
        @JSONField(name = "osv")
        public String osv;
        // 地理位置信息
        @JSONField(name = "geo")
        public Geo geo;
        // 设备扩展信息
        @JSONField(name = "ext")
        public DeviceExt ext;

        // 设备的 User-Agent 信息
        @JSONField(name = "ua")
        public String ua;
        // 当前屏幕宽度
        @JSONField(name = "w")
        public int w;
        // 当前屏幕高度
        @JSONField(name = "h")
        public int h;
        // 网络连接类型
        @JSONField(name = "connectiontype")
        public int connectionType;
        // 设备类型
        @JSONField(name = "devicetype")
        public String deviceType;
        // 语言代码
        @JSONField(name = "language")
        public String language;
    }
}
