/*
 * Plain public-field classes, nested to follow the body's shape. The request holds a list of ad
 * slots, each with its own screen size, and one app, one device and one SDK-extra object.
 */
package unnamed;

import java.util.List;

/** The JSON body of the GDT server-to-server bid request (BidClient): the slot, the app, the device and the SDK's extras. */
public class BidRequestBody {
    public String requestId;
    public List<AdSlot2> adSlots;
    public AppInfo app;
    public DeviceInfo device;
    public SdkExtra sdkExtra;

    public static class AdSlot2 {
        public String id;
        public String tagId;
        public String posId;
        public ScreenSize screenSize;

        public static class ScreenSize {
            public int width;
            public int height;
        }
    }

    public static class AppInfo {
        public String id;
        public String name;
        public String bundle;
    }

    public static class DeviceInfo {
        public String ua;
        public String imei;
        /**
         * A separate field beside imei and ids.imei, so each is its own entry in the body.
         */
        public String imeiWrapped;
        public String sessionId;
        public String make;
        public String model;
        public String os;
        public String osv;
        public String devicetype;
        public String language;
        /**
         * The device's own screen, kept apart from the slot's ScreenSize.
         */
        public int screenWidth;
        public int screenHeight;
        public int networkType;
        public DeviceIds ids;
        public OaidInfo oaidInfo;

        public static class DeviceIds {
            public String imei;
        }

        /**
         * Holds both ids, each as its own string.
         */
        public static class OaidInfo {
            public String oaid;
            public String midDeviceId;
        }
    }

    public static class SdkExtra {
        public String buyerId;
        public String opensdkVer;
        public String sdkInfo;
        public boolean wxInstalled;
    }
}
