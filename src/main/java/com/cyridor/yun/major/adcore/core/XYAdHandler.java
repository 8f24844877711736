package com.cyridor.yun.major.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import unnamed.AdConfigSnapshot;
import unnamed.AdContainer;
import unnamed.AdErrorInfo2;
import unnamed.AdListener;

/**
 * 一个广告位的广告处理器：按广告位配置加载广告，加载结果通过 AdListener 通知调用方，
 * 加载成功后由 show 展示。
 */
public class XYAdHandler {
    /** 广告位没有配置（与 AdPositionManager 拿不到配置时的错误码相同） */
    public static final int ERROR_NO_CONFIG = -1;

    public final Context context;
    public final XYAdRequest adRequest;
    public final AdContainer adContainer;
    public AdListener adListener;
    public AdLoader currentLoader;
    public volatile boolean loading;
    public volatile boolean destroyed;
    public final StringBuilder statInfo = new StringBuilder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public XYAdHandler(Context context, XYAdRequest adRequest) {
        this(context, adRequest, null);
    }

    public XYAdHandler(Context context, XYAdRequest adRequest, AdContainer adContainer) {
        this(context, adRequest, adContainer, null);
    }

    public XYAdHandler(Context context, XYAdRequest adRequest, AdContainer adContainer, AdListener adListener) {
        this.context = context;
        this.adRequest = adRequest;
        this.adContainer = adContainer;
        this.adListener = adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * 加载广告：先取广告位配置，再按配置加载各广告源
     */
    public void load() {
        if (destroyed || loading) {
            return;
        }
        loading = true;
        loadPositionConfig();
    }

    /**
     * 加载广告，结果留作缓存，调用方稍后再展示；出错不抛给调用方
     */
    public void loadPushCacheSafe() {
        try {
            load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告位配置由自家广告服务器下发（AdPositionManager.loadPositionConfig）。配置加载还没有接进来，
     * 广告位没有配置可用，于是走无配置的失败分支；回调与网络请求失败时一样在主线程发出。
     */
    private void loadPositionConfig() {
        mainHandler.post(() -> onLoadFailed(ERROR_NO_CONFIG, ""));
    }

    private void onLoadFailed(int code, String message) {
        loading = false;
        AdListener listener = adListener;
        if (destroyed || listener == null) {
            return;
        }
        listener.onAdFailed(code + "-" + message);
    }

    public void show(Activity activity) {
        show(activity, -1);
    }

    /**
     * 展示已加载好的广告。没有可展示的广告时通知展示失败：正在加载时 509，否则 500（同 ShowAdController）。
     *
     * @param mode 交给广告源的展示方式，应用传 -1
     */
    public void show(Activity activity, int mode) {
        if (destroyed) {
            return;
        }
        AdLoader loader = currentLoader;
        if (loader != null && loader.isReady()) {
            loader.show(activity, mode);
            return;
        }
        AdListener listener = adListener;
        if (listener != null) {
            listener.onAdError(new AdErrorInfo2(loading ? 509 : 500, ""));
        }
    }

    public boolean isReady() {
        AdLoader loader = currentLoader;
        return !destroyed && loader != null && loader.isReady();
    }

    public boolean isLoading() {
        return loading;
    }

    public AdLoader getCurrentLoader() {
        return currentLoader;
    }

    public AdConfigSnapshot getCurrentAdInfo() {
        AdLoader loader = currentLoader;
        return loader != null ? loader.getAdInfo() : null;
    }

    /**
     * 记下应用发起的这次取广告请求，随统计信息上报
     */
    public void trackMGet() {
        addStatInfo(adRequest.getPositionId());
    }

    public void addStatInfo(String info) {
        statInfo.append(info);
    }

    public String getStatInfo() {
        return statInfo.toString();
    }

    public void destroy() {
        destroyed = true;
        loading = false;
        mainHandler.removeCallbacksAndMessages(null);
        adListener = null;
        currentLoader = null;
    }
}
