package com.cyridor.yun.common.base.common.ad

/** Where a web page's ad shows: the ad type and the ad position id. */
class XYAdPath(val type: String, val posId: String)
