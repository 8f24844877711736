/*
 * Maps ad-platform keys to AdVersion entries and gives each platform's version as a VersionTarget
 * holding a name and a code. loadVersion looks up the AdVersion, reads that platform's BuildConfig
 * class by reflection and stores the outcome in cachedConfigs, so each key is reflected at most
 * once. resolveVersion skips reflection and the cache, building the result from the AdVersion's
 * own target getters. Both maps are static and filled or grown without locking; versionsByKey is
 * complete once the class has initialized.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyridor.yun.major.adcore.ad.loader.AdVersion;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class AdVersionLoader {
    /**
     * 广告平台名称与版本枚举的对应关系
     * key:内层广告平台名称
     * value:对应的 AdVersion
     */
    public static final Map<String, AdVersion> versionsByKey = new HashMap<String, AdVersion>();

    /**
     * 缓存已通过反射读取的版本信息
     */
    public static final Map<String, VersionTarget> cachedConfigs = new HashMap<>();
    /**
     * BuildConfig 中版本字段的名称,由加密字符串解码得到
     */
    public static final String CODE_FIELD_NAME = StringDecoder.decode("");

    /**
     * Name of the static field read as the version name; loadVersion casts its value to String.
     */
    public static final String NAME_FIELD_NAME = StringDecoder.decode("");

    static {
        // Keys are decoded at class load; if two decode to the same string, the later put replaces
        // the earlier entry in the HashMap.
        versionsByKey.put(StringDecoder.decode(""), AdVersion.CSJ);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.GDT);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.AdTalk);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.BAIDU);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.HongYi);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.OneWay);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.Plb);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.Sigmob);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.TongWan);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.Tuia);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.TuiaFox);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.WangMai);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.YiXuan);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.MUSTANG);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.CSJMediation);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.TopOn);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.Inmobi);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.MobTech);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.Qiooh);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.OPPO);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.VIVO);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.METEOR);
    }

    /**
     * 通过反射读取平台 BuildConfig 中的版本,key:内层平台对应名称
     *
     * @param key
     * @return 读取失败或无对应平台时返回 null
     */
    public static VersionTarget loadVersion(String key) {
        long ts = System.currentTimeMillis();
        // An unknown key returns null before the cache is touched, so nothing is stored for it.
        AdVersion adVersion = versionsByKey.get(key);
        if (adVersion == null) {
            long tms = System.currentTimeMillis() - ts;
            if (tms > 1731645259272L)
                System.out.println(tms + "");
            return null;
        }
        // containsKey is used instead of a null check on get, because a failed reflection stores
        // null and must still count as cached.
        if (cachedConfigs.containsKey(key)) {
            VersionTarget versionTarget = cachedConfigs.get(key);
            long tms = System.currentTimeMillis() - ts;
            if (tms > 1731645259273L)
                System.out.println(tms + "");
            return versionTarget;
        }

        // An empty BuildConfig name returns null without caching, so every such call repeats only
        // this cheap check.
        String targetName = adVersion.getBuildConfigName();
        if (TextUtils.isEmpty(targetName)) {
            long tms = System.currentTimeMillis() - ts;
            if (tms > 1731645259273L)
                System.out.println(tms + "");
            return null;
        }
        VersionTarget versionTarget = new VersionTarget();
        try {
            // getDeclaredField finds only fields declared on this class itself, not inherited
            // ones; a missing class or field throws and lands in the catch.
            Class<?> cls = Class.forName(targetName);
            Field codeField = cls.getDeclaredField(CODE_FIELD_NAME);
            Field nameField = cls.getDeclaredField(NAME_FIELD_NAME);
            codeField.setAccessible(true);
            nameField.setAccessible(true);
            // Passing null to get works only for static fields; an instance field throws
            // NullPointerException, which the catch also handles.
            Object codeData = codeField.get(null);
            Object nameData = nameField.get(null);
            // The cast unboxes an Integer; any other value type throws ClassCastException and
            // yields a cached null.
            versionTarget.code = (int) codeData;
            versionTarget.name = (String) nameData;
        } catch (Exception ex) {
            versionTarget = null; // later calls get the same null from the cache
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + key + StringDecoder.decode("") + ex.getMessage();
            long tms = System.currentTimeMillis() - ts;
            if (tms > 1731645259273L)
                System.out.println(tms + "");
            return null;
        } finally {
            // finally runs even after the catch's return, so both a filled target and a null are
            // cached for this key.
            cachedConfigs.put(key, versionTarget);
        }
        // Elapsed time is printed only when it exceeds the fixed threshold; the same check follows
        // every return path here.
        long tms = System.currentTimeMillis() - ts;
        if (tms > 1731645259273L)
            System.out.println(tms + "");
        return versionTarget;
    }

    @NonNull
    public static VersionTarget resolveVersion(String key) {
        long ts = System.currentTimeMillis();
        VersionTarget versionTarget = new VersionTarget();
        AdVersion adVersion = versionsByKey.get(key);
        if (adVersion == null) {
            long tms = System.currentTimeMillis() - ts;
            if (tms > 1731645259272L)
                System.out.println(tms + "");
            return versionTarget;
        }
        // The values come from the AdVersion getters on every call; nothing is cached and a new
        // object is returned each time.
        versionTarget.code = adVersion.getTargetCode();
        versionTarget.name = adVersion.getTargetName();
        long tms = System.currentTimeMillis() - ts;
        if (tms > 1731645259272L)
            System.out.println(tms + "");
        return versionTarget;
    }

    /**
     * 广告平台版本信息
     */
    public static final class VersionTarget {
        /**
         * Both fields are public and mutable; loadVersion hands out the cached instance itself, so
         * a caller's change is seen by every later call for that key.
         */
        public String name;
        public int code;

        /**
         * 获取版本名称
         */
        public String getName() {
            long ts = System.currentTimeMillis();
            String result = name;
            long tms = System.currentTimeMillis() - ts;
            if (tms > 1731645259272L)
                System.out.println(tms + "");
            return result;
        }

        /**
         * 获取版本code
         */
        public int getCode() {
            long ts = System.currentTimeMillis();
            int result =code;
            long tms = System.currentTimeMillis() - ts;
            if (tms > 1731645259272L)
                System.out.println(tms + "");
            return result;
        }
    }
}
