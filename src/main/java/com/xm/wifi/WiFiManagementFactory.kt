/*
 * Supplies a fresh WiFiManagement on every invoke; none is cached.
 */
package com.xm.wifi

import unnamed.Action

object WiFiManagementFactory : Action<WiFiManagement>{
    override fun invoke(): WiFiManagement {
        return WiFiManagement()
    }
}
