/*
 * Runs login for a LoginView along two paths. setLoginParams builds a JSON request from the
 * credentials, keeps the user name and password in fields, then calls checkAndLogin. checkAndLogin
 * either finishes at once from PrefsStore flags or sends that JSON through AccountRequests.
 * loginWithPassword sends the account and password directly instead. Network callbacks check the
 * destroyed flag, set by destroy, before they touch the view.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import org.greenrobot.eventbus.EventBus;
import com.telravik.tool.network.response.IResponse;
import com.calvevan.major.business.net.bean.account.LoginResultBean;

public class LoginPresenter implements BasePresenter {
    public String userName;
    public String password;
    public JSONObject params;
    /**
     * Set by destroy; callbacks read it so that results arriving after teardown never reach the
     * view.
     */
    public boolean destroyed;

    /**
     * 登录视图
     */
    public LoginView view;

    @Override
    public void destroy() {
        destroyed = true;
        view = null;
    }


    /**
     * 构造函数
     *
     * @param ctx         上下文环境
     * @param partialView 视图
     */
    public LoginPresenter(Context ctx, LoginView partialView) {
        // The context is accepted but not kept; only the view is stored.
        this.view = partialView;
    }


    /**
     * 登录
     *
     * @param account  账户
     * @param password 密码
     */
    public void loginWithPassword(final String account, final String password) {
        // The account and password go straight into the request; params and the stored fields play
        // no part on this path.
        AccountRequests.requestWithParams(account, password, new IResponse() {
            @Override
            public void onFailure(String code, String message) {
                if (!destroyed)
                    view.showError(StringDecoder.decode("") + message);
            }

            @Override
            public void onSuccess(Object data) {
                // The account is saved and the event is posted even after destroy; only the view
                // call is guarded.
                AppInfo.saveAccount(account);
                EventBus.getDefault().post(new BusEvent(3, new LoginResultBean(0, account)));
                if (!destroyed)
                    view.onLoginSucceeded();
            }
        });
    }

    /**
     * Empty or null input gives 0, a match with either decoded string gives 1 or 2, and any other
     * value falls back to 0.
     */
    public final int parseType(String type) {
        if (TextUtils.isEmpty(type)) {
            return 0;
        } else if (type.equals(StringDecoder.decode(""))) {
            return 1;
        } else if (type.equals(StringDecoder.decode(""))) {
            return 2;
        }

        return 0;
    }

    public final void checkAndLogin() {
        // When either PrefsStore flag is set, login completes locally: credentials are saved with
        // a null token, and no request or bus event is sent.
        if (PrefsStore.loadCachedFlag() || PrefsStore.isPending()) {
            if (!destroyed) {
                AppInfo.saveLogin(null, password, userName);
                view.onLoginSucceeded();
            }
            return;
        }
        // Sends the JSON built by setLoginParams, so params must be filled before this runs.
        AccountRequests.loginWithJson(params, new IResponse<LoginResultBean>() {
            @Override
            public void onFailure(String code, String message) {
                if (!destroyed)
                    view.showError(StringDecoder.decode("") + message);
            }

            @Override
            public void onSuccess(LoginResultBean loginResultBean) {
                // Saves the server's token together with the password and user name that
                // setLoginParams stored.
                AppInfo.saveLogin(loginResultBean.getToken(), password, userName);
                EventBus.getDefault().post(new BusEvent(3, loginResultBean));
                if (!destroyed) {
                    view.onLoginSucceeded();
                }
            }
        });
    }


    /**
     * 设置用户登陆参数
     */
    public void setLoginParams(String security, String random, String id, String pwd, String language) {
        try {
            // Each call builds a new object, replacing any earlier params.
            params = new JSONObject();
            params.put(StringDecoder.decode(""), id);
            params.put(StringDecoder.decode(""), pwd);

            params.put(StringDecoder.decode(""), security);
            params.put(StringDecoder.decode(""), random);

            // The language is sent as parseType's integer code, for example 0 for an empty string.
            params.put(StringDecoder.decode(""), parseType(language));

            // These fields are set before checkAndLogin because both of its save calls read them.
            userName = id;
            password = pwd;

            checkAndLogin();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
