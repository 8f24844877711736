/*
 * Holds the settings and outcome of one ad slot request as a mutable record. Lombok @Data adds
 * accessors, equals, hashCode and toString over the public fields, and the nested params class
 * bundles the request with its state, sequence and timestamp.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import lombok.Data;

/**
 * @description :  广告内部配置参数封装
 */
@Data
public class AdSlotConfig {

    /**
     * 广告请求过程中的handler
     */
    public XYAdHandler handler;

    /**
     * 优先级
     */
    public int priority;

    /**
     * 缓存key
     */
    public String cacheKey;

    /**
     * 避免重复请求,和去掉过期的请求
     */
    public String requestKey;

    /**
     * 如果回调成功的时候就赋值
     */
    @Nullable
    public AdCallback adMaterial;

    /**
     * 上下文
     */
    public Context context;

    /**
     * 广告源
     */
    public AdContainer adSource;

    /**
     * 广告id
     */
    public String adId;

    /**
     * 这个广告在广告源中的页码
     */
    public int pageIndex;

    /**
     * 广告名字
     */
    public String slotName;

    /**
     * 本次广告是否成功
     */
    public boolean loaded;

    /**
     * 广告位置
     */
    public String tag;

    /**
     * 排序
     */
    public int sortOrder;

    /**
     * 状况
     */
    public boolean enabled;

    /**
     * 人数
     */
    public int retryCount;

    /**
     * 广告请求参数
     */
    public AdRequestParams params;

    @Data
    public static class AdRequestParams {

        /**
         * This field is volatile, so a write made on one thread is visible to reads on other
         * threads. It starts at 0.
         */
        public volatile int state = 0;

        public int sequence;

        public XYAdRequest request;

        /**
         * Held as a long and not set in this class, so it stays 0 until a caller assigns it.
         */
        public long timestamp;
    }
}
