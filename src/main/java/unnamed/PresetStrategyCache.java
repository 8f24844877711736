/*
 * Loads preset ad strategies from a bundled protobuf asset and turns each record into a
 * PresetEntry. In debug builds it mirrors the result into a JSON file in the external cache
 * directory. loadStrategies is the entry point: it reads the bytes, parses them, records whether
 * raw data existed and whether parsing gave entries, and reports that state through logState. In
 * debug builds saveResult then runs on TaskExecutor, and verifyCacheFiles either writes the
 * entries or deletes the cache file.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;
import com.cyridor.yun.component.beans.pb.AdPresetStrategyProto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PresetStrategyCache {
    /**
     * Appended to SdkConfig.getBasePath() in loadStrategies to name the asset holding the
     * serialized preset data.
     */
    public static final String cacheFileName = StringDecoder.decode("");

    public static final String cacheFilePath = StringDecoder.decode("");

    /**
     * 策略缓存文件的读写
     */
    public static final class StrategyCacheFile {

        /**
         * Built once, when StrategyCacheFile is first loaded, so it captures the base path at that
         * moment; resolveFile treats it as relative to the external cache directory.
         */
        public static final String CACHE_FILE_PATH = SdkConfig.getBasePath() + StringDecoder.decode("");

        public static final String CACHE_DIR_NAME = StringDecoder.decode("");

        public static void save(List entries, ResultCallback callback) {
            // Each method here times its body and prints the elapsed milliseconds only above the
            // fixed threshold; the timing never changes the result.
            final long start = System.currentTimeMillis();
            writeToFile(entries, callback);
            final long end = System.currentTimeMillis();
            final long tt = end - start;
            if (tt > 1731645259218L) System.out.println(tt + "");
        }

        public static void writeToFile(List<PresetStrategyResult.PresetEntry> entries, ResultCallback<File> callback) {
            final long start = System.currentTimeMillis();
            File cacheDir = getCacheDir();
            // Creates the directory, with any missing parents, when it is absent.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File cacheFile = resolveFile(cacheDir, CACHE_FILE_PATH);
            // Replaces the file contents with the fastjson form of the whole list; the callback
            // then fires whether or not the write succeeded, which is why the caller checks
            // file.exists().
            FileIOUtils.writeFileFromString(cacheFile, JSON.toJSONString(entries));
            callback.onResult(cacheFile);
            final long end = System.currentTimeMillis();
            final long tt = end - start;
            if (tt > 1731645259218L) System.out.println(tt + "");
        }

        public static File resolveFile(File dir, String filePath) {
            final long start = System.currentTimeMillis();
            File ret = new File(dir, filePath);
            final long end = System.currentTimeMillis();
            final long tt = end - start;
            if (tt > 1731645259218L) System.out.println(tt + "");
            return ret;
        }

        public static void deleteCacheFile() {
            final long start = System.currentTimeMillis();
            File dir = getCacheDir();
            File cacheFile = resolveFile(dir, CACHE_FILE_PATH);
            // Deletes only an existing, writable file; otherwise, or if the delete fails, it
            // returns silently.
            if (cacheFile.exists() && cacheFile.canWrite()) {
                cacheFile.delete();
            }
            final long end = System.currentTimeMillis();
            final long tt = end - start;
            if (tt > 1731645259218L) System.out.println(tt + "");
        }

        public static void clearCache() {
            final long start = System.currentTimeMillis();
            deleteCacheFile();
            final long end = System.currentTimeMillis();
            final long tt = end - start;
            if (tt > 1731645259218L) System.out.println(tt + "");
        }

        /**
         * Writing and deleting both resolve CACHE_FILE_PATH under this directory, so they target
         * the same file.
         */
        public static File getCacheDir() {
            final long start = System.currentTimeMillis();
            File ret = SdkConfig.getContext().getExternalCacheDir();
            final long end = System.currentTimeMillis();
            final long tt = end - start;
            if (tt > 1731645259218L) System.out.println(tt + "");
            return ret;
        }
    }

    /**
     * Called only from loadStrategies, on a TaskExecutor thread, which meets verifyCacheFiles'
     * worker-thread requirement.
     */
    private void saveResult(PresetStrategyResult result) {
        final long start = System.currentTimeMillis();
        verifyCacheFiles(result.strategies);
        final long end = System.currentTimeMillis();
        final long tt = end - start;
        if (tt > 1731645259218L) System.out.println(tt + "");
    }

    /**
     * Success wins regardless of rawDataFound; only failures get a tail message, which tells
     * missing data apart from data that could not be parsed.
     */
    public static void logState(boolean rawDataFound, boolean successful) {
        final long start = System.currentTimeMillis();
        final String stateStr, tailStr;
        if (successful) {
            stateStr = StringDecoder.decode("");
            tailStr = null;
        } else {
            if (rawDataFound) {
                stateStr = StringDecoder.decode("");
                tailStr = StringDecoder.decode("");
            } else {
                stateStr = StringDecoder.decode("");
                tailStr = StringDecoder.decode("");
            }
        }
        String str = StringDecoder.decode("")
                + stateStr;
        if (SdkConfig.isDebug()) {
            TextUtils.isEmpty(tailStr);
        }
        final long end = System.currentTimeMillis();
        final long tt = end - start;
        if (tt > 1731645259218L) System.out.println(tt + "");
    }

    /**
     * From loadStrategies the list is either null or has at least one entry, so the delete branch
     * runs exactly when loading failed.
     */
    @WorkerThread
    public final void verifyCacheFiles(List<PresetStrategyResult.PresetEntry> entries) { // 有策略时写入缓存文件，否则删除缓存文件
        final long start = System.currentTimeMillis();
        if (entries != null && entries.size() > 0) {
            // The callback runs synchronously inside writeToFile, before save returns.
            StrategyCacheFile.save(entries, (ResultCallback<File>) file -> {
                final long start1 = System.currentTimeMillis();
                final String str;
                if (!file.exists()) {
                    str = StringDecoder.decode("");
                } else {
                    String prefix = StringDecoder.decode("");
                    str = prefix + file.getAbsoluteFile();
                }
                final long end1 = System.currentTimeMillis();
                final long tt1 = end1 - start1;
                if (tt1 > 1731645259218L) System.out.println(tt1 + "");
            });
        } else {
            StrategyCacheFile.clearCache();
        }
        final long end = System.currentTimeMillis();
        final long tt = end - start;
        if (tt > 1731645259218L) System.out.println(tt + "");
    }

    /**
     * Returns null when neither source can be opened, so callers must check for null as well as
     * for length.
     */
    public final byte[] readAssetBytes(String assetFileName) {
        final long start = System.currentTimeMillis();
        // 先从assets读，调试模式下再从外部缓存目录读
        InputStream assetIs = null;
        try {
            AssetManager assets = Utils.getApp().getAssets();
            assetIs = assets.open(assetFileName);
        } catch (IOException e) {
        }
        // The external-cache fallback is tried only in debug builds and only when the asset could
        // not be opened, so a bundled asset takes priority.
        if (SdkConfig.isDebug() && assetIs == null) {
            try {
                // assetFileName already includes the SdkConfig base path, so that prefix reappears
                // under the cache directory.
                String mobile = SdkConfig.getContext().getExternalCacheDir() + StringDecoder.decode("") + assetFileName;
                String configPath = StringDecoder.decode("") + mobile;
                assetIs = new FileInputStream(mobile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        byte[] ret = null;
        if (assetIs != null) {
            ByteArrayOutputStream os = ConvertUtils.input2OutputStream(assetIs);
            ret = os.toByteArray();
        }
        final long end = System.currentTimeMillis();
        final long tt = end - start;
        if (tt > 1731645259218L) System.out.println(tt + "");
        return ret;
    }

    /**
     * Returns null, not an empty list, when the bytes fail to parse or hold no records; the parse
     * exception is caught and printed. Otherwise there is one entry per record, in record order,
     * so the list is never empty; two records give two entries even if both configs come back
     * null.
     */
    public final List<PresetStrategyResult.PresetEntry> parseStrategies(byte[] strategyBytes) {
        final long start = System.currentTimeMillis();
        List<PresetStrategyResult.PresetEntry> strategies = new ArrayList<>();
        AdPresetStrategyProto.PresetStrategyData data = null;
        try {
            data = AdPresetStrategyProto.PresetStrategyData.parseFrom(strategyBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (data == null || data.getDataCount() == 0) {
            final long end = System.currentTimeMillis();
            final long tt = end - start;
            if (tt > 1731645259218L) System.out.println(tt + "");
            return null;
        }
        for (int i = 0; i < data.getDataCount(); i++) {
            final PresetStrategyResult.PresetEntry entry = new PresetStrategyResult.PresetEntry();
            AdPresetStrategyProto.PersetStrategy pbData = data.getData(i);
            // The ids and the position type are copied for every record, but the type name is
            // attached only when this config is non-null.
            entry.config = PositionConfigParser.parse(pbData.getAdConfig());
            entry.positionIds = pbData.getAdPositionIdListList();
            TaskExecutor.execute(() -> {
                final long start1 = System.currentTimeMillis();
                String str = StringDecoder.decode("")
                        + entry;
                final long end1 = System.currentTimeMillis();
                final long tt1 = end1 - start1;
                if (tt1 > 1731645259218L) System.out.println(tt1 + "");
            });
            entry.positionType = pbData.getAdPositionType();
            if (entry.config != null) {
                entry.config.setAdPositionTypeName(pbData.getAdPositionTypeName());
            }
            strategies.add(entry);
        }
        final long end = System.currentTimeMillis();
        final long tt = end - start;
        if (tt > 1731645259218L) System.out.println(tt + "");
        return strategies;
    }

    @NonNull
    public PresetStrategyResult loadStrategies(Context context) {
        final long start = System.currentTimeMillis();
        // A fresh result object is returned on every path, never null.
        PresetStrategyResult psc = new PresetStrategyResult();
        List<PresetStrategyResult.PresetEntry> pers = null;
        byte[] strategyBytes = readAssetBytes(SdkConfig.getBasePath() + cacheFileName); // 预置策略数据
        // Null and zero-length bytes both count as missing, so parseStrategies never gets empty
        // input from here.
        boolean rawDataFound = strategyBytes != null && strategyBytes.length > 0;
        if (rawDataFound) {
            pers = parseStrategies(strategyBytes);
        }
        psc.strategies = pers;
        // A present but corrupt asset gives loaded=true, hasStrategies=false and strategies=null.
        boolean successful = pers != null;
        psc.loaded = rawDataFound;
        psc.hasStrategies = successful;
        if (!successful) {
            if (!rawDataFound) { // no raw data
                logState(false, false);
            } else { // rawDataFound
                logState(true, false);
            }
        } else { // successful
            logState(true, true);
        }
        // The cache sync runs off the calling thread, so this method can return before the write
        // or delete finishes.
        if (SdkConfig.isDebug()) {
            TaskExecutor.execute(() -> {
                saveResult(psc);
            });
        }
        final long end = System.currentTimeMillis();
        final long tt = end - start;
        if (tt > 1731645259218L) System.out.println(tt + "");
        return psc;
    }
}
