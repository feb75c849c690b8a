/*
 * Puts a crash handler in front of the previous default handler. On an uncaught throwable it
 * checks the stack of that throwable and of each cause in turn. If the filter accepts any frame,
 * it reports the outer throwable. It then hands the throwable to the earlier handler.
 */
package app.crash

import com.facebook.appevents.l_2
import com.facebook.internal.instrument.InstrumentData
import report.CrashReportBuilder
import trace.CrashFrameFilter

class CrashReporter(private val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    companion object {

        var instance: CrashReporter? = null

        /** Installs one reporter as the default handler, in front of the handler set before it. */
        @JvmStatic
        fun enable() {
            // Repeat calls keep the first reporter, so it never wraps itself.
            if (instance == null) {
                val reporter = CrashReporter(Thread.getDefaultUncaughtExceptionHandler())
                instance = reporter
                Thread.setDefaultUncaughtExceptionHandler(reporter)
            }
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {

        // Walks the cause chain and reports once a frame matches the filter
        L@ while (true) {

            var throwable: Throwable? = e
            var previous: Throwable? = null
            // Stops on a null cause, or when the cause is the very object just checked.
            while (throwable != null && throwable !== previous) {

                val array = throwable.stackTrace
                for (element in array) {

                    if (CrashFrameFilter.matches(element)) {

                        // Reports e, not the cause that matched, and only once, because break@L
                        // leaves both loops.
                        l_2.d(e)
                        CrashReportBuilder.build(e, InstrumentData.Type.CrashReport).submit()
                        break@L
                    }
                }

                previous = throwable
                throwable = throwable.cause
            }

            break
        }
        // Runs whether or not a report was made.
        defaultHandler?.uncaughtException(t, e)
    }
}
