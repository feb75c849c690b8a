package tracking

import com.facebook.v_2
import session.SessionInfo

/** The running session, taken on first use from the one saved by the previous run. */
object SessionTracker {

    private var restored = false

    var currentSession: SessionInfo? = null
        get() {
            if (!restored) {
                restored = true
                field = SessionInfo.stored()
            }
            return field
        }
        set(value) {
            restored = true
            field = value
        }

    val appId: String
        get() = v_2.b()
}
