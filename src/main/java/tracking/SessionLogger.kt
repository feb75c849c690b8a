/*
 * Both methods only format and log at info level; the end line derives the session's length from a
 * SessionInfo and adds its interruption count.
 */
package tracking

import android.content.Context
import android.util.Log
import session.SessionInfo

/** Writes session starts and ends to the log. */
object SessionLogger {

    private const val TAG = "SessionLogger"

    @JvmStatic
    fun logSessionStart(context: Context, activityName: String, appId: String) {
        Log.i(TAG, "session start: activity=$activityName app=$appId package=${context.packageName}")
    }

    @JvmStatic
    fun logSessionEnd(activityName: String, session: SessionInfo?, appId: String) {
        // No session means no end line at all.
        if (session == null) {
            return
        }
        // Without a last event the length is 0; start 1000 and last event 4500 give 3500ms.
        val length = (session.lastEventTime ?: session.sessionStartTime) - session.sessionStartTime
        Log.i(
            TAG,
            "session end: activity=$activityName app=$appId length=${length}ms interruptions=${session.interruptionCount}"
        )
    }
}
