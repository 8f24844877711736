/*
 * Builds the device and app description that goes with requests, and picks string settings by the
 * ad service's net mode. buildDeviceInfo gathers identifiers, channel and version values, build
 * fields and the logged-in user id into one JSONObject, encrypting device identifiers before
 * storing them. The getNetMode* methods and getFallbackDeviceId each read the current net mode
 * through getSceneAdService and return one string per mode. wrapArray, wrapObject and
 * extractObject put a payload under a fixed key and read it back. buildSignedToken joins three ids
 * with a suffix and the current time.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cyridor.yun.common.base.beans.wx.WxUserLoginResult;
import com.cyridor.yun.common.base.services.IModuleSceneAdService;
import com.cyridor.yun.common.base.services.IUserService;
import com.cyridor.yun.encode.AESUtils;
import com.cyridor.yun.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>设备信息获取</p>
 */

public class DeviceInfoUtils {
    /**
     * Net modes 0, 2 and 3 each return their own decoded string, and any other mode, such as 1 or
     * a negative value, gets the last one. getNetMode is called again for each comparison, so mode
     * 3 costs three calls.
     */
    public static String getNetModeTag(){long ____a = System.currentTimeMillis();IModuleSceneAdService moduleSceneAdService = getSceneAdService();
        if (moduleSceneAdService.getNetMode() == 0) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        } else if (moduleSceneAdService.getNetMode() == 2) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        } else if (moduleSceneAdService.getNetMode() == 3) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        }String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
    }

    /**
     * On success the result holds the array under one fixed key. If put throws, the exception is
     * ignored and an empty object is returned, so callers never receive null.
     */
    public static JSONObject wrapArray(JSONArray jsonArray){long ____a = System.currentTimeMillis();JSONObject jsonObject = new JSONObject();
        try{jsonObject.put(StringDecoder.decode(""), jsonArray);}catch(Exception ignore){}long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return jsonObject;
    }

    /**
     * Chooses a string by net mode in the same way as getNetModeTag: modes 0, 2 and 3 each have
     * their own value, and every other mode gets the final one.
     */
    public static String getNetModeHeader(){long ____a = System.currentTimeMillis();IModuleSceneAdService moduleSceneAdService = getSceneAdService();
        if (moduleSceneAdService.getNetMode() == 0) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        } else if (moduleSceneAdService.getNetMode() == 2) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        } else if (moduleSceneAdService.getNetMode() == 3) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        }String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
    }

    /**
     * Uses the same four-way choice on the net mode as getNetModeTag and getNetModeHeader, each
     * with its own set of strings.
     */
    public static String getNetModeFooter(){long ____a = System.currentTimeMillis();IModuleSceneAdService moduleSceneAdService = getSceneAdService();
        if (moduleSceneAdService.getNetMode() == 0) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        } else if (moduleSceneAdService.getNetMode() == 2) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        } else if (moduleSceneAdService.getNetMode() == 3) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        }String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
    }

    /**
     * Every net-mode method reaches the ad service only through this lookup and calls getNetMode
     * on the result without a null check. A locator that returns null would make them throw
     * NullPointerException.
     */
    public static IModuleSceneAdService getSceneAdService() {long ____a = System.currentTimeMillis();IModuleSceneAdService r = ServiceLocator.get(IModuleSceneAdService.class);long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return r;
    }

    /**
     * With a null Context the result is an empty object. Otherwise fields are added in order, and
     * an exception thrown by a later step ends the filling early, leaving a partial object that is
     * still returned.
     */
    public static JSONObject buildDeviceInfo(Context mContext) {long ____a = System.currentTimeMillis();JSONObject baseInfo = new JSONObject();
        IModuleSceneAdService moduleSceneAdService = ServiceLocator.get(IModuleSceneAdService.class);
        // Only the user service is null-checked below. The ad service is dereferenced directly.
        IUserService userService = ServiceLocator.get(IUserService.class);

        if (mContext != null) {
            try {
                String oaid = "";
                // When Android id use is disabled, a fixed decoded value takes the place of any
                // real device id.
                if (moduleSceneAdService.isDisableAndroidId()) {
                    oaid = StringDecoder.decode("");
                } else {
                    oaid = moduleSceneAdService.getMidInfoDeviceId();
                    // Falls back to the helper's id only when the mid-info id is null or empty.
                    // getMidDeviceId uses the same order, but it has no disable check.
                    if (TextUtils.isEmpty(oaid)) {
                        oaid = DeviceInfoHelper.getDeviceId(mContext);
                    }
                }
                // Both encryptions share one try, so if AESUtils throws, neither id field is
                // written. The rest of the object is still built.
                try {
                    String ido = "";
                    // An empty id is stored as an empty string and is not encrypted, so the key is
                    // present even when no id was found.
                    if (!TextUtils.isEmpty(oaid)) {
                        ido = AESUtils.encrypt(oaid);
                    }
                    baseInfo.put(StringDecoder.decode(""), ido);

                    String idoWeb = "";
                    if (!TextUtils.isEmpty(oaid)) {
                        idoWeb = EncodeUtils.encryptAesWeb(oaid);
                    }
                    baseInfo.put(StringDecoder.decode(""), idoWeb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Kept in its own try, so a failure while reading or encrypting the IMEI skips
                // only this field.
                try {
                    String imei = DeviceInfoHelper.getImei(mContext);
                    String ims = "";
                    if (!TextUtils.isEmpty(imei)) {
                        ims = AESUtils.encrypt(imei);
                    }
                    baseInfo.put(StringDecoder.decode(""), ims);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                baseInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // Android's JSONObject.put removes the mapping when the value is null, so a null
                // from any of these getters leaves that key out. It does not store a null.
                baseInfo.put(StringDecoder.decode(""), moduleSceneAdService.getPrdId());
                baseInfo.put(StringDecoder.decode(""), moduleSceneAdService.getActivityChannel());
                baseInfo.put(StringDecoder.decode(""), moduleSceneAdService.getCurChannel());
                baseInfo.put(StringDecoder.decode(""), moduleSceneAdService.getSDKVersionName());
                baseInfo.put(StringDecoder.decode(""), moduleSceneAdService.getSDKVersionCode());
                baseInfo.put(StringDecoder.decode(""), DeviceInfoHelper.resolveDeviceId(mContext, mContext.getPackageName()));

                baseInfo.put(StringDecoder.decode(""), moduleSceneAdService.getAppVersionCode());
                baseInfo.put(StringDecoder.decode(""), moduleSceneAdService.getAppPversionCode());
                // Unlike the id fields above, the encrypted OAID key is added only when an OAID
                // exists. With no OAID the key is absent, not empty.
                try {
                    String oaId = moduleSceneAdService.getOaId();
                    if (!TextUtils.isEmpty(oaId)){
                        String enOaId = AESUtils.encrypt(oaId);
                        baseInfo.put(StringDecoder.decode(""), enOaId);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                String oriStartFrom = moduleSceneAdService.getStartFrom();
                // A null or empty start-from value becomes an empty string. Otherwise it is
                // URL-encoded with a decoded charset name. An unknown charset throws
                // UnsupportedEncodingException, which the outer catch handles, and that stops
                // every field after this one.
                baseInfo.put(StringDecoder.decode(""), TextUtils.isEmpty(oriStartFrom) ? "" : URLEncoder.encode(oriStartFrom, StringDecoder.decode("")));

                baseInfo.put(StringDecoder.decode(""), Build.BRAND);
                baseInfo.put(StringDecoder.decode(""), Build.MANUFACTURER);
                baseInfo.put(StringDecoder.decode(""), Build.MODEL);
                baseInfo.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                baseInfo.put(StringDecoder.decode(""), mContext.getPackageName());

                // getCdId is called twice: once to test for emptiness and once for the stored
                // value.
                if (!TextUtils.isEmpty(moduleSceneAdService.getCdId())) {
                    baseInfo.put(StringDecoder.decode(""), moduleSceneAdService.getCdId());
                }

                // The user id is added only when both the user service and its WeChat login result
                // are non-null.
                if (userService != null) {
                    WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                    if (wxUserInfo != null) {
                        baseInfo.put(StringDecoder.decode(""), wxUserInfo.getUserId());
                    }
                }

                baseInfo.put(StringDecoder.decode(""), moduleSceneAdService.getShumeiDeviceId());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return baseInfo;
    }

    /**
     * Maps the net mode to a channel string with the same branches as the other getNetMode
     * methods: modes 0, 2 and 3, then a default.
     */
    public static String getNetModeChannel(){long ____a = System.currentTimeMillis();IModuleSceneAdService moduleSceneAdService = getSceneAdService();
        if (moduleSceneAdService.getNetMode() == 0) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        } else if (moduleSceneAdService.getNetMode() == 2) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        } else if (moduleSceneAdService.getNetMode() == 3) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        }String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
    }

    /**
     * The result changes on every call because it ends with the current time in milliseconds. Null
     * arguments are appended by StringBuilder as the text "null".
     */
    public static String buildSignedToken(String openId,String attach,String mid) {long ____a = System.currentTimeMillis();StringBuilder builder = new StringBuilder();
        builder.append(openId);
        builder.append(attach);
        builder.append(mid);
        // The marker is searched across all three ids joined together. Which suffix is added
        // depends only on whether the marker already appears somewhere in them.
        if (builder.indexOf(StringDecoder.decode("")) == -1) {
            builder.append(StringDecoder.decode(""));
        } else {
            builder.append(StringDecoder.decode(""));
        }
        // This separator is always added, between the chosen suffix and the timestamp.
        builder.append(StringDecoder.decode(""));
        builder.append(System.currentTimeMillis());
        long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return builder.toString();
    }

    /**
     * If put succeeds, the caller gets a new object holding the input under a fixed key. If it
     * fails, the original input is returned unwrapped.
     */
    public static JSONObject wrapObject(JSONObject jsonObject){long ____a = System.currentTimeMillis();JSONObject returnJson = new JSONObject();
        try{
            returnJson.put(StringDecoder.decode(""), jsonObject);
            jsonObject = returnJson;
        }catch(Exception ignore){}long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return jsonObject;
    }

    /**
     * Returns null for a null input. optJSONObject also gives null when the key is missing or
     * holds something other than an object, so callers must check the result.
     */
    @Nullable
    public static JSONObject extractObject(JSONObject jsonObject){long ____a = System.currentTimeMillis();JSONObject jData = jsonObject != null ? jsonObject.optJSONObject(StringDecoder.decode("")) : null;long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return jData;
    }

    /**
     * Picks one of four strings by net mode, using the same branch order as the other getNetMode
     * methods.
     */
    public static String getNetModeKey(){long ____a = System.currentTimeMillis();IModuleSceneAdService moduleSceneAdService = getSceneAdService();
        if (moduleSceneAdService.getNetMode() == 0) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        } else if (moduleSceneAdService.getNetMode() == 2) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        } else if (moduleSceneAdService.getNetMode() == 3) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        }String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
    }

    /**
     * Despite its argument-free form, the value depends on the current net mode, with separate
     * strings for 0, 2, 3 and all other modes.
     */
    public static String getFallbackDeviceId(){long ____a = System.currentTimeMillis();IModuleSceneAdService moduleSceneAdService = getSceneAdService();
        if (moduleSceneAdService.getNetMode() == 0) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        } else if (moduleSceneAdService.getNetMode() == 2) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        } else if (moduleSceneAdService.getNetMode() == 3) {String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
        }String ____r = (StringDecoder.decode(""));long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return ____r;
    }

    /**
     * Prefers the ad service's mid-info device id and asks DeviceInfoHelper only when that id is
     * null or empty. It does not check the disable-Android-id flag the way buildDeviceInfo does.
     */
    public static String getMidDeviceId(Context mContext) {long ____a = System.currentTimeMillis();String deviceId;
        IModuleSceneAdService modSceneAdService = ServiceLocator.get(IModuleSceneAdService.class);
        deviceId = modSceneAdService.getMidInfoDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfoHelper.getDeviceId(mContext);
        }
        long ____b = System.currentTimeMillis() - ____a;if (____b > 1731645261545L) {System.out.println(____b+"");};return deviceId;
    }

}
