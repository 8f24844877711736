/*
 * Builds a signed report request around the given JSON object and sends it through RequestManager,
 * passing results on to the caller's listener. The payload is the device report JSON with the
 * caller's object nested inside, plus two numeric entries. A success reply reaches the listener
 * only if NetManager validates it, while failures pass straight through.
 */
package unnamed

import com.telravik.tool.network.response.IResponse
import com.calvevan.major.base.utils.CommonApp
import com.xm.wifi.net.NetManager
import org.json.JSONException
import org.json.JSONObject

fun sendJson(`object`: JSONObject, response: IResponse<Boolean>) {
    val url: String = JsonUtils2.sign(decode(""), decode(""), FeatureFlags2.isEnabled())
    val paramObj: JSONObject = JsonUtils2.toJsonObject(ReportParamsBuilder.buildReportJson(CommonApp.getInstance().context))
    try {
        paramObj.put(decode(""), `object`)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    val params: MutableMap<String?, Any?> = LinkedHashMap<String?, Any?>()
    params.put(decode(""), 0)
    // Stores 1 when the feature flag is off and 0 when it is on, the inverse of the flag passed to
    // sign.
    params.put(decode(""), if (!FeatureFlags2.isEnabled()) 1 else 0)
    params.put(decode(""), paramObj)
    val builder = RequestParams.Builder<Boolean>()
    builder.setUrl(url)
    builder.setType(2)
    builder.setChannel(decode(""))
    builder.setExtras(params)
    builder.setListener(response)
    val requestParams = builder.build()
    val netManager: NetManager = NetManager.getInstance()
    val urlSend = requestParams.getUrl() + requestParams.getKey()
    val requestBuilder: RequestBuilder?
    if (requestParams.getMethod() == 1) {
        requestBuilder = RequestManager.request(urlSend)
    } else {
        requestBuilder = RequestManager.get(urlSend)
    }

    val extras = requestParams.getExtras()
    if (extras != null) {
        // nothing is sent when the extras are empty
        if (MapUtils.isEmpty(extras)) {
            return
        }
        for ((key, value) in extras) {
            requestBuilder?.addParam(key as String, value)
            decode("") + value
        }
    }

    @Suppress("UNCHECKED_CAST")
    val listener = requestParams.getListener() as IResponse<Any?>
    // Success mode picks a SuccessResponse bound to the app context, and otherwise a
    // FailureResponse is used; the anonymous listener wraps the caller's listener.
    requestBuilder!!.setResponse(if (requestParams.isSuccessMode()) SuccessResponse(CommonApp.getInstance().context) else FailureResponse(), object : IResponse<Any?> {
        override fun onSuccess(responseData: Any?) {
            if (netManager.validateResponse(responseData, listener, urlSend)) {
                listener.onSuccess(responseData)
            }
        }

        override fun onFailure(code: String?, msg: String?) {
            listener.onFailure(code, msg)
        }
    })
}
