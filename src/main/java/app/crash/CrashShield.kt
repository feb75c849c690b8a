/*
 * Records objects in a weak-keyed set and reports the throwable; nothing is recorded until enabled
 * is true, and isShielded only reads that set.
 */
package app.crash

import com.facebook.N_2
import com.facebook.appevents.l_2
import com.facebook.internal.instrument.InstrumentData
import report.CrashReportBuilder
import java.util.Collections
import java.util.WeakHashMap

public object CrashShield {
    // 以弱引用保存已被防护的对象，不妨碍其被回收
    @JvmField
    val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    public fun isShielded(o: Any): Boolean {
        return shieldedObjects.contains(o)
    }

    @JvmStatic
    public fun shield(o: Any, e: Throwable?) {
        if (enabled) {
            shieldedObjects.add(o)
            // The object stays shielded even when N_2.b() is false; this check gates only
            // reporting.
            if (N_2.b()) {
                l_2.d(e)
                CrashReportBuilder.build(e, InstrumentData.Type.CrashShield).submit()
            }
        }
    }
}
