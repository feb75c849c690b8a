// Stand-in for the Facebook SDK's exception: a saves the error report for a message when error
// reporting is enabled.
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message) {

    companion object {

        @JvmField
        val savedReports: MutableList<String> = ArrayList()

        @JvmStatic
        fun a(message: String, enabled: Boolean) {
            if (enabled) synchronized(savedReports) { savedReports.add(message) }
        }
    }
}
