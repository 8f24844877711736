package com.xm.module_fake.appdelay

/** An installed app and how many days ago it was installed. */
class AppDelayInfo(
    val packageName: String,
    val appName: String,
    val installTime: Long,
    val days: Int,
)
