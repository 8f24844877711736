package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 操作系统层相关的工具类。
 */
public class DeviceStateChecker {
    public static final String stateTwoFirstKey = StringDecoder.decode("");
    public static final String stateTwoSecondKey = StringDecoder.decode("");
    public static final String stateTwoThirdKey = StringDecoder.decode("");
    public static final String markerPropertyKey = StringDecoder.decode("");
    public static final String emulatorMarker = StringDecoder.decode("");
    public static final String stateFiveFirstKey = StringDecoder.decode("");
    public static final String stateFiveSecondKey = StringDecoder.decode("");
    public static final String stateFiveThirdKey = StringDecoder.decode("");
    public static final String stateThreeFirstKey = StringDecoder.decode("");
    public static final String stateThreeSecondKey = StringDecoder.decode("");
    public static final String stateThreeThirdKey = StringDecoder.decode("");
    public static final String reservedKey = StringDecoder.decode("");
    public static String cachedString = "";
    public static int cachedDimensionSize = -1;

    /**
     * 通过反射读取尺寸资源的像素值，并缓存结果。
     */
    public static int getReflectedDimensionSize(Context context) {
        if (cachedDimensionSize != -1) {
            return cachedDimensionSize;
        }
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Object obj = clazz.newInstance();
            Field field = clazz.getField(StringDecoder.decode(""));
            int x = Integer.parseInt(field.get(obj).toString());
            int pixelSize = context.getResources().getDimensionPixelSize(x);
            cachedDimensionSize = pixelSize;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return cachedDimensionSize;
    }

    /**
     * 将读取到的尺寸设为视图的高度。
     */
    public static void applyReflectedHeight(Context context, View targetView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
            int height = getReflectedDimensionSize(context);
            if (layoutParams != null && height != -1) {
                layoutParams.height = height;
                targetView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 获取系统属性，失败时返回默认值。
     */
    public static String getSystemProperty(String proKey, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Method mthd = c.getMethod(StringDecoder.decode(""),
                    new Class[]{String.class, String.class});
            value = (String) mthd.invoke(c, new Object[]{proKey, defaultValue});
        } catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * 判断当前网络是否连接的工具类
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        try {
            if (null != context) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(
                        StringDecoder.decode(""));
                if (null != connectivityManager) {
                    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                    if (null != activeNetInfo) {
                        if (activeNetInfo.isConnected()) {
                            result = true;
                        }
                    }
                }
            }
        } catch (NoSuchFieldError error) {
            error.printStackTrace();
        }


        return result;
    }

    /**
     * 检测设备状态，返回状态码（1、2、3 或 5）。
     */
    public static int getDeviceState() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (TextUtils.isEmpty(getSystemProperty(stateThreeFirstKey, ""))
                    && TextUtils.isEmpty(getSystemProperty(stateThreeSecondKey, ""))
                    && TextUtils.isEmpty(getSystemProperty(stateThreeThirdKey, ""))) {
                if (TextUtils.isEmpty(getSystemProperty(stateTwoFirstKey, ""))
                        && TextUtils.isEmpty(getSystemProperty(stateTwoSecondKey, ""))
                        && TextUtils.isEmpty(getSystemProperty(stateTwoThirdKey, ""))) {
                    if ((!TextUtils.isEmpty(getSystemProperty(markerPropertyKey, "")) && getSystemProperty(markerPropertyKey, "").contains(emulatorMarker))
                            || !TextUtils.isEmpty(getSystemProperty(stateFiveFirstKey, ""))
                            || !TextUtils.isEmpty(getSystemProperty(stateFiveSecondKey, ""))
                            || !TextUtils.isEmpty(getSystemProperty(stateFiveThirdKey, ""))) {
                        return 5;
                    }
                    return 1;
                }
                return 2;
            }
            return 3;
        }
        FileInputStream fis = null;
        Properties prop = null;

        try {
            //读取系统根目录下的属性文件
            File file = new File(Environment.getRootDirectory(), StringDecoder.decode(""));
            fis = new FileInputStream(file);
            //实例化属性对象
            prop = new Properties();
            //从输入流中读取属性列表
            prop.load(fis);
            if (prop.getProperty(stateTwoFirstKey) != null
                    || prop.getProperty(stateTwoSecondKey) != null
                    || prop.getProperty(stateTwoThirdKey) != null) {
                return 2;
            }
            if (prop.getProperty(markerPropertyKey) != null && prop.getProperty(markerPropertyKey).contains(emulatorMarker)
                    || prop.getProperty(stateFiveFirstKey) != null
                    || prop.getProperty(stateFiveSecondKey) != null
                    || prop.getProperty(stateFiveThirdKey) != null) {
                return 5;
            }
            if (prop.getProperty(stateThreeFirstKey) != null || prop.getProperty(stateThreeSecondKey) != null) {
                return 3;
            }
            if (prop.getProperty(stateThreeThirdKey) != null) {
                return 3;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (prop != null) {
                    prop.clear();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }
}
