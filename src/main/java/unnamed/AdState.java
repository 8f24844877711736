/*
 * The code is fixed at construction while the message and data stay settable, so a task's progress
 * is shown by replacing its AdState, not by changing one.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

/**
 * 一次加载任务的状态：0 加载中，1 加载成功（data 为加载好的广告），2 加载失败（message 为原因），-1 已销毁
 */
public class AdState {
    public static final int LOADING = 0;
    public static final int SUCCESS = 1;
    public static final int FAILED = 2;
    public static final int DESTROYED = -1;

    public final int code;
    public String message;
    public Object data;

    public AdState(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /** 加载已结束（成功或失败） */
    public boolean isLoaded() {
        // LOADING and DESTROYED both count as not loaded.
        return code == SUCCESS || code == FAILED;
    }

    public boolean isLoadSuccess() {
        return code == SUCCESS;
    }

    public AdLoader getAdLoader() {
        // Returns null whenever data is unset or holds something other than an AdLoader.
        return data instanceof AdLoader ? (AdLoader) data : null;
    }
}
