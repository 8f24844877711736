package com.xm.module_fake.usage.bean

/** An app's use over a span: time in front (ms), times opened, their shares in percent, its icon as Base64. */
class AppUsageBean(
    val packageName: String,
    val appName: String,
    val usageTime: Long,
    val startCount: Int,
    var usagePercent: Int,
    var countPercent: Int,
    val icon: String,
)
