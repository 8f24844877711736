package com.xm.push.bean

/**
 * One local push as the push config gives it: its id, where its click leads (jump config and tab), its
 * image and its style (the style names the notification's height: 104, 88 or 96).
 */
class PushConfig(
    var id: String = "",
    var jumpConfig: String? = null,
    var tab: String? = null,
    var imageUrl: String? = null,
    var style: String? = null
)
