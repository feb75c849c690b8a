// Stand-in for the Facebook SDK: the switch b() that lets the SDK log and report the throwables it shields.
package com.facebook

object N_2 {

    @JvmField
    var reportingEnabled: Boolean = true

    @JvmStatic
    fun b(): Boolean = reportingEnabled
}
