// Stand-in for the Facebook SDK: the kinds of instrument data the app's crash reports are tagged with.
package com.facebook.internal.instrument

class InstrumentData {

    enum class Type {
        CrashReport,
        CrashShield
    }
}
