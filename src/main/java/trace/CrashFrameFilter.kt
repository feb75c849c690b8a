package trace

/**
 * Tells which stack frames come from code shipped with the app: a frame matches unless its class
 * belongs to the platform or the language runtime.
 */
object CrashFrameFilter {

    private val foreignPrefixes = arrayOf(
        "java.", "javax.", "jdk.", "sun.", "kotlin.", "kotlinx.", "android.", "androidx.",
        "com.android.", "dalvik.", "libcore."
    )

    @JvmStatic
    fun matches(element: StackTraceElement): Boolean =
        foreignPrefixes.none { element.className.startsWith(it) }
}
