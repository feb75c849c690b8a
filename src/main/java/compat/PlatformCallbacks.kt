package compat

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * The framework hooks an activity recreation needs before API 28: the activity's token and main
 * thread fields, ActivityThread's stop methods (the three-parameter one preferred) and, on API 26/27,
 * its relaunch method. Each is null where the platform does not have it.
 */
object PlatformCallbacks {

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    private val activityThreadClass: Class<*>? = try {
        Class.forName("android.app.ActivityThread")
    } catch (e: Throwable) {
        null
    }

    val tokenField: Field by lazy { accessibleField("mToken") }

    val activityThreadField: Field by lazy { accessibleField("mMainThread") }

    @JvmField
    val preferredHook: Method? = method("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java)

    @JvmField
    val fallbackHook: Method? = method("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!)

    @JvmField
    val relaunchMethod: Method? =
        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
            method(
                "requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java,
                Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, android.content.res.Configuration::class.java,
                android.content.res.Configuration::class.java, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!,
            )
        } else {
            null
        }

    private fun accessibleField(name: String): Field =
        Activity::class.java.getDeclaredField(name).apply { isAccessible = true }

    private fun method(name: String, vararg parameterTypes: Class<*>): Method? = try {
        activityThreadClass?.getDeclaredMethod(name, *parameterTypes)?.apply { isAccessible = true }
    } catch (e: Throwable) {
        null
    }
}
