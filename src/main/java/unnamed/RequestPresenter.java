/*
 * Presenter that fetches data through ApiClient and asks its ResultView to refresh on either
 * success or failure. The context and hostView checked by isUnavailable are tested before the
 * request and again in each callback. A request started while attached therefore does nothing once
 * either has become null. The static accessors let the anonymous callback reach the presenter's
 * view and state through RequestPresenter.this.
 */
package unnamed;

import android.content.Context;

import com.telravik.tool.network.response.IResponse;

import org.json.JSONObject;

/**
 * 请求控制器
 */
public class RequestPresenter extends BasePresenter<ResultView> {

    public RequestPresenter(Context context, ResultView hostView) {
        super(context, hostView);
    }

    /**
     * getHostView and getHostTarget return the same hostView field; callers cast it to ResultView.
     */
    public static BaseView getHostView(RequestPresenter presenter) {
        return presenter.hostView;
    }

    public static boolean isDetached(RequestPresenter presenter) {
        return presenter.isUnavailable();
    }

    public static BaseView getHostTarget(RequestPresenter presenter) {
        return presenter.hostView;
    }

    /**
     * The lifecycle hooks do nothing here, so a detached state is seen only through isUnavailable.
     */
    @Override
    public void resume() { }

    @Override
    public void pause() { }

    @Override
    public void destroy() { }

    /**
     * 请求数据
     * @param version 版本号
     * @param pageId 页面ID
     * @param type 类型
     */
    public void requestData(int version, int pageId, int type) {
        // 未获取到上下文或视图时，不发起请求
        if (isUnavailable()) {
            return;
        }

        ApiClient.fetch(version, pageId, type, new IResponse<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response) {
                StringDecoder.decode("");

                final String rr = response.toString();
                // 上下文或视图已不可用时，停止后续的执行
                if (isDetached(RequestPresenter.this)) {
                    return;
                }
                ((ResultView) getHostTarget(RequestPresenter.this)).refresh();
            }

            @Override
            public void onFailure(String errorMessage, String errorCode) {
                StringDecoder.decode("");

                // 上下文或视图已不可用时，停止后续的执行
                if (isDetached(RequestPresenter.this)) {
                    return;
                }
                ((ResultView) getHostView(RequestPresenter.this)).refresh();
            }
        });
    }

    /**
     * True when either context or hostView is null; being final, subclasses cannot change this
     * test.
     */
    public final boolean isUnavailable() {
        return null == context || null == hostView;
    }
}
