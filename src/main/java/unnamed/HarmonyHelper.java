/*
 * Both checks read system properties by reflection. Any failure, such as a class that does not
 * exist on the device, gives false or an empty version instead of an exception.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 鸿蒙系统识别与版本
 */
public class HarmonyHelper {

    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            // String.valueOf turns a null brand into "null", which fails the comparison.
            return "harmony".equalsIgnoreCase(String.valueOf(getOsBrand.invoke(null)));
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getHarmonyVersion() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            String version = (String) get.invoke(null, "hw_sc.build.platform.version");
            return TextUtils.isEmpty(version) ? "" : version;
        } catch (Throwable e) {
            return "";
        }
    }
}
