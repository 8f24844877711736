/*
 * Sends a set of HTTP requests, each on its own: every static method runs a decoded path through
 * ReportParamsBuilder.prependSwitchedUrl, opens a builder with RequestManager.request, may add
 * parameters, and then executes it. The result goes to the caller's IResponse callback. No state
 * is kept between calls.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.telravik.tool.network.response.IResponse;
import com.calvevan.major.business.net.bean.account.Cash;
import com.calvevan.major.business.net.bean.account.LoginResultBean;
import com.calvevan.major.business.net.bean.account.UserInfo;

public class AccountRequests {
    public static final String K = StringDecoder.decode("");
    public static final String V = StringDecoder.decode("");

    public static void getUserInfo(IResponse<UserInfo> callback) {
        RequestManager.request(ReportParamsBuilder.prependSwitchedUrl(StringDecoder.decode(""))).execute(callback);
    }

    /**
     * Both values are attached as given under two decoded parameter names, first value then
     * second, before execution.
     */
    public static void requestWithParams(String firstValue, String secondValue, IResponse callback) {
        RequestManager.request(ReportParamsBuilder.prependSwitchedUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), firstValue)
                .addParam(StringDecoder.decode(""), secondValue)
                .execute(callback);
    }

    public static void loginWithJson(JSONObject json, IResponse<LoginResultBean> resp) {
        StringDecoder.decode("");
        RequestBuilder builder = RequestManager.request(ReportParamsBuilder.prependSwitchedUrl(StringDecoder.decode("")));
        // Every entry of the JSON object becomes a request parameter
        for (String key : json.keySet()) {
            // getString yields each value in string form. An empty object sends the request with
            // no parameters.
            builder.addParam(key, json.getString(key));
        }

        // Execution comes only after the loop, so every entry is on the request when it is sent.
        builder.execute(resp);
    }

    public static void getCash(IResponse<Cash> callback) {
        RequestManager.request(ReportParamsBuilder.prependSwitchedUrl(StringDecoder.decode("")))
                .execute(callback);
    }

}
