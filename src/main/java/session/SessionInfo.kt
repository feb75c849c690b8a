package session

import android.content.Context
import app.database.AppContextProvider

/**
 * One usage session: when it started, the time of its latest event and how many pauses it had.
 * save() keeps it in the "session_info" preferences, where stored() finds it on the next run.
 */
class SessionInfo(val sessionStartTime: Long, var lastEventTime: Long?) {

    var interruptionCount: Int = 0

    fun save() {
        val editor = preferences().edit()
            .putLong(KEY_START, sessionStartTime)
            .putInt(KEY_INTERRUPTIONS, interruptionCount)
        val last = lastEventTime
        if (last != null) {
            editor.putLong(KEY_LAST_EVENT, last)
        } else {
            editor.remove(KEY_LAST_EVENT)
        }
        editor.apply()
    }

    companion object {
        private const val KEY_START = "session_start_time"
        private const val KEY_LAST_EVENT = "last_event_time"
        private const val KEY_INTERRUPTIONS = "interruption_count"

        private fun preferences() =
            AppContextProvider.appContext().getSharedPreferences("session_info", Context.MODE_PRIVATE)

        /** The session saved last, or null when none was saved. */
        @JvmStatic
        fun stored(): SessionInfo? {
            val preferences = preferences()
            if (!preferences.contains(KEY_START)) {
                return null
            }
            val last = if (preferences.contains(KEY_LAST_EVENT)) preferences.getLong(KEY_LAST_EVENT, 0L) else null
            return SessionInfo(preferences.getLong(KEY_START, 0L), last).apply {
                interruptionCount = preferences.getInt(KEY_INTERRUPTIONS, 0)
            }
        }
    }
}
