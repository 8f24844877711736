/*
 * Records a permission outcome as a boolean under a decoded key in the given JSON object, then
 * completes the bridge handler with that object's text.
 */
package unnamed

import org.json.JSONObject

import wendu.dsbridge.CompletionHandler

class PermissionResultCallback(val JSONObject: JSONObject, val handler: CompletionHandler<String>): PermissionHelper3.PermissionCallback2() {

    override fun onGranted() {
        super.onGranted()
        JSONObject.put(StringDecoder.decode(""), true)
        handler.complete(JSONObject.toString())
    }

    override fun onDenied() {
        super.onDenied()
        JSONObject.put(StringDecoder.decode(""), false)
        handler.complete(JSONObject.toString())
    }
}
