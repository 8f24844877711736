/*
 * Downloads files over HTTP with OkHttp into a StrategyCache, using the filename as the cache key.
 * fetch answers from the cache when a file already exists. Otherwise it marks the name pending and
 * hands off to requestRemote. downloadAsync skips the cache check, deletes any cached copy and
 * re-downloads, but accepts a given name at most once per five minutes. requestRemote enqueues an
 * asynchronous call, streams the body into the cache file and reports through a BidCallback. The
 * wrapper callbacks in fetch and downloadAsync remove the name from pendingUrls on both outcomes,
 * so a name stays pending until its request finishes.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * 作用：
 * - 管理文件下载请求
 * - 避免重复下载同一文件（通过pendingUrls记录）
 * - 限制同一文件的重新下载间隔（通过lastRequestTimes记录）
 */
public class FileDownloader {
    // 文件缓存 - 用于存储下载的文件
    public final StrategyCache fileCache;
    // 跟踪正在下载的文件名，防止重复下载
    public final Set<String> pendingUrls;
    // 记录每个文件名的最后请求时间，用于防止频繁重新下载
    public final Map<String, Long> lastRequestTimes;

    /**
     * 构造函数
     * @param fileCache 文件缓存实例
     */
    public FileDownloader(StrategyCache fileCache) {
        this.fileCache = fileCache;
        // 使用线程安全的Set来跟踪待处理的文件
        this.pendingUrls = Collections.synchronizedSet(new HashSet<String>());
        // Only downloadAsync reads and writes this map, and nothing in this class removes entries,
        // so every accepted name keeps its latest timestamp.
        this.lastRequestTimes = new HashMap<String, Long>();
    }

    /**
     * 异步下载文件（带自定义回调）
     * @param filename 文件名（作为缓存键）
     * @param url 文件下载URL
     * @param callback 结果回调
     */
    public void fetch(final String filename, String url, final BidCallback<String> callback) {
        // 首先检查文件是否已存在于缓存中
        File cacheFile = fileCache.getExistingFile(filename);
        // A cache hit reports the existing absolute path synchronously on the caller's thread and
        // never touches pendingUrls.
        if (cacheFile != null) {
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + filename + StringDecoder.decode("");
            // 文件已存在，直接返回成功回调
            if (callback != null) {
                callback.onSuccess(cacheFile.getAbsolutePath());
            }
            return;
        }

        // 检查是否已经在下载队列中，避免重复下载
        if (pendingUrls.contains(filename)) {
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + filename + StringDecoder.decode("");
            // A duplicate request returns without invoking its callback, so only the caller that
            // started the download is notified.
            return;
        }

        // 添加到待处理队列
        pendingUrls.add(filename);

        // 发起远程下载
        requestRemote(filename, url, new BidCallback<String>() {
            public void onSuccess(String param) {
                // Success goes through complete so that the pending mark is cleared before the
                // caller's callback runs.
                complete(param);
            }

            public void onFail(String error) {
                // 失败时清理待处理集合并触发错误回调
                getPendingUrls(FileDownloader.this).remove(filename);
                if (callback != null) {
                    callback.onFail(error);
                }
            }

            public void complete(String path) {
                // 下载完成后清理待处理集合并触发成功回调
                getPendingUrls(FileDownloader.this).remove(filename);
                if (callback != null) {
                    callback.onSuccess(path);
                }
            }
        });
    }

    /**
     * 异步下载文件（允许覆盖已存在的文件）
     * @param filename 文件名（作为缓存键）
     * @param url 文件下载URL
     */
    public void downloadAsync(final String filename, String url) {
        // 已在处理中则跳过
        if (pendingUrls.contains(filename)) {
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + filename + StringDecoder.decode("");
            return;
        }

        // 检查是否在短时间内已经请求过（防止频繁重试）
        Long lastTime = lastRequestTimes.get(filename);
        // A name never requested gets 0, so the gap to the current time is far beyond the window
        // and the first request always proceeds.
        long lastRequestTime = lastTime != null ? lastTime : 0L;
        // For example, with a last request at 1,000,000 ms and now 1,200,000, the gap is 200,000
        // and the call returns; at 1,400,000 the gap is 400,000 and it proceeds.
        if (System.currentTimeMillis() - lastRequestTime < 300000L) { // 5分钟内已请求过
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Returning here leaves the stored timestamp unchanged, so the window counts from the
            // last accepted request, not from the latest attempt.
            return;
        }

        // 更新最后请求时间
        lastRequestTimes.put(filename, System.currentTimeMillis());

        // 添加到待处理队列
        pendingUrls.add(filename);

        // 删除可能存在的旧缓存文件，以便重新下载
        File existingFile = fileCache.getExistingFile(filename);
        // Removing the cached copy before the request makes fetch miss the cache for this name
        // while the new download runs.
        if (existingFile != null) {
            boolean deleted = fileCache.deleteFile(existingFile);
            StringDecoder.decode("");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(filename);
            stringBuilder.append(" ");
            stringBuilder.append(StringDecoder.decode(deleted ? "" : ""));
            stringBuilder.toString();
        }

        // 发起远程下载
        requestRemote(filename, url, new BidCallback<String>() {
            public void onSuccess(String param) {
                // Both outcomes only clear the pending mark because downloadAsync has no caller
                // callback to forward to.
                complete(param);
            }

            // The timestamp is kept on failure, so another downloadAsync for this name is refused
            // until five minutes after the failed attempt began.
            public void onFail(String error) {
                // 失败时清理待处理集合
                getPendingUrls(FileDownloader.this).remove(filename);
            }

            public void complete(String path) {
                // 下载完成后清理待处理集合
                getPendingUrls(FileDownloader.this).remove(filename);
            }
        });
    }

    /**
     * 发起远程文件下载请求
     * @param filename 文件名
     * @param url 文件URL
     * @param callback 下载结果回调
     */
    public final void requestRemote(final String filename, String url, final BidCallback<String> callback) {
        // 获取OkHttp客户端
        OkHttpClient client = HttpClientHolder.getClient();

        // 构建请求
        Request request = new Request.Builder()
                .url(url)
                .build();

        // 发起异步请求
        client.newCall(request).enqueue(new Callback() {

            // This path covers failures with no HTTP response; error status codes arrive in
            // onResponse instead.
            public void onFailure(Call call, IOException e) {
                // 请求失败，调用失败回调
                if (callback != null) {
                    callback.onFail(e.getMessage());
                }
            }

            public void onResponse(Call call, Response response) throws IOException {
                // 获取缓存文件路径
                File targetFile = getFileCache(FileDownloader.this).getCacheFile(filename);
                StringDecoder.decode("");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(Thread.currentThread().getName());
                stringBuilder.append(StringDecoder.decode(""));
                stringBuilder.append(targetFile.getAbsolutePath());
                String string = stringBuilder.toString();
                boolean success = false;
                String errorMessage = null;

                BufferedSink sink = null;
                try {
                    if (!response.isSuccessful()) {
                        // Any status outside 200–299 becomes an IOException whose message is the
                        // code, so a 404 yields "404" and follows the same failure path as a write
                        // error.
                        throw new IOException(String.valueOf(response.code()));
                    }
                    // 创建输出流并写入数据
                    sink = Okio.buffer(Okio.sink(targetFile));
                    // writeAll drains the whole response body into the cache file before
                    // returning.
                    sink.writeAll(response.body().source());
                    // Closing before setting success flushes the buffer, so a flush error is
                    // reported as a failure.
                    sink.close();
                    success = true;
                } catch (Exception e) {
                    // 保存错误信息
                    e.printStackTrace();
                    // errorMessage can remain null when the caught exception carries no message.
                    errorMessage = e.getMessage();
                } finally {
                    // 确保关闭流
                    if (sink != null) {
                        // This close also runs when the write threw before reaching the close
                        // above.
                        sink.close();
                    }
                }

                // 调用结果回调
                if (callback != null) {
                    // The callback fires only after the sink is closed, so the file is fully
                    // written when onSuccess receives its path.
                    if (success) {
                        // 下载成功，返回文件路径
                        callback.onSuccess(targetFile.getAbsolutePath());
                    } else {
                        // 下载失败，返回错误信息
                        callback.onFail(StringDecoder.decode("") + errorMessage);
                    }
                }
            }
        });
    }

    /**
     * 获取文件缓存实例
     * @param downloader 下载器实例
     * @return 文件缓存实例
     */
    public static StrategyCache getFileCache(FileDownloader downloader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the fileCache field; the surrounding timing prints only when the elapsed
        // milliseconds exceed the parsed constant.
        StrategyCache result = downloader.fileCache;
        long l=System.currentTimeMillis()-currentTimeMillis;
        String number = "1731645259204";
        long compareValue = Long.parseLong(number);
        if (l > compareValue) {
            System.out.println(l + "");
        }
        return result;
    }

    /**
     * 获取待处理集合
     * @param downloader 下载器实例
     * @return 待处理集合
     */
    public static Set getPendingUrls(FileDownloader downloader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the field itself, not a copy, so removals made in the callbacks act on the same
        // set that fetch and downloadAsync check.
        Set result =  downloader.pendingUrls;
        long resultMillis = System.currentTimeMillis()-currentTimeMillis;
        String number = "1731645259204";
        long compareValue = Long.parseLong(number);
        if (resultMillis > compareValue) {
            System.out.println(resultMillis + "");
        }
        return result;
    }
}
