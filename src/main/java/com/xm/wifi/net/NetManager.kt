/*
 * Holds one shared NetManager whose single check rejects empty response data, reporting each
 * rejection through the caller's IResponse before returning false.
 */
package com.xm.wifi.net

import com.telravik.tool.network.response.IResponse
import kotlin.LazyThreadSafetyMode
import unnamed.CollectionUtils2
import unnamed.StringDecoder
import unnamed.StringOps
import unnamed.TypeUtils

class NetManager private constructor() {

  companion object {
    /**
     * Built on first access; the synchronized lock gives concurrent first callers the same
     * instance.
     */
    val instance: NetManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetManager() }
  }
  /** 验证数据是否为空 */
  fun <T> validateResponse(data: T?, response: IResponse<T>, msg: String): Boolean {

    // Lists are checked apart, so an existing but empty list still fails.
    if (TypeUtils.isList(data)) {
      val list = data as List<*>
      if (CollectionUtils2.isEmptyList(list)) {
        StringOps.append(msg, StringDecoder.decode(""))
        response.onFailure(StringDecoder.decode(""), StringDecoder.decode(""))
        return false
      }
    } else {
      // Other values fail when null or when CollectionUtils2 calls them empty.
      if (data == null || CollectionUtils2.isEmptyValue(data)) {
        StringOps.append(msg, StringDecoder.decode(""))
        response.onFailure(StringDecoder.decode(""), StringDecoder.decode(""))
        return false
      }
    }
    return true
  }
}
