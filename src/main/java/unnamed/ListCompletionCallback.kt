/*
 * Completes the bridge handler with the scan result list serialized as a JSON string.
 */
package unnamed

import com.alibaba.fastjson.JSON

import wendu.dsbridge.CompletionHandler

class ListCompletionCallback(val handler: CompletionHandler<String>) : ScanCallback {
    override fun onResult(result: List<WifiNetwork>) {
        handler.complete(JSON.toJSONString(result))
    }
}
