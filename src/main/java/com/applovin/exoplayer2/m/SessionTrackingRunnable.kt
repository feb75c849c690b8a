/*
 * A Runnable whose field a picks what run does. Modes 0 and 1 hand c, d and b to static handlers.
 * Any other mode, which the secondary constructor sets to 2, reads c as an activity name, d as a
 * Context and b as the event time. It then updates the shared SessionTracker.currentSession. It
 * starts a session if there is none, and ends and restarts it when the gap since its last event
 * passes the timeout. A gap of more than one second counts an interruption. Finally it stamps the
 * event time on the session and saves it.
 */
package com.applovin.exoplayer2.m

import android.content.Context
import com.facebook.internal.u_2
import com.facebook.internal.w_2
import com.facebook.v_2
import session.SessionInfo
import tracking.SessionLogger
import tracking.SessionTracker

class SessionTrackingRunnable(
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val b: Long,
    @JvmField val a: Int
) : Runnable {

    /**
     * Puts the activity name in c and the context in d, matching the casts in the default branch
     * of run.
     */
    constructor(context: Context, activityName: String, timeStamp: Long) : this(activityName, context, timeStamp, 2)

    override fun run() {
        when (a) {
            0 -> {
                n_2.a_2.b(c as n_2.a_2, d, b)
                return
            }

            1 -> {
                com.applovin.impl.adview.q_2.c(c as com.applovin.impl.adview.q_2, d as Context, b)
                return
            }

            else -> {
                val activityName = c as String
                val context = d as Context
                val eventTime = b

                // Read before the null check, so a session with no recorded time skips the gap
                // test and only gets this event's time and a save.
                val lastDate: Long? = SessionTracker.currentSession?.lastEventTime

                // With no session yet, one is started at this event's time and its start is
                // logged.
                if (SessionTracker.currentSession == null) {
                    SessionTracker.currentSession = SessionInfo(eventTime, null)
                    SessionLogger.logSessionStart(context, activityName, SessionTracker.appId)
                } else if (lastDate != null) {
                    val currentSessionLength = eventTime - lastDate

                    val config: u_2? = w_2.b(v_2.b())
                    // The timeout is in seconds and defaults to 60 without a config. With 60, a
                    // gap of 61000 ms exceeds 60000 and restarts the session. A gap of 30000 ms
                    // counts one interruption, and a gap of 1000 ms or less changes only the
                    // timestamp.
                    val sessionTimeoutInSeconds = config?.b ?: 60

                    // past the timeout a new session starts, otherwise the pause is counted
                    if (currentSessionLength > sessionTimeoutInSeconds * 1000) {
                        // The end is logged while the old session is still current, before its
                        // replacement is stored.
                        SessionLogger.logSessionEnd(activityName, SessionTracker.currentSession, SessionTracker.appId)
                        SessionLogger.logSessionStart(context, activityName, SessionTracker.appId)
                        SessionTracker.currentSession = SessionInfo(eventTime, null)
                    } else if (currentSessionLength > 1000L) {
                        val session = SessionTracker.currentSession
                        if (session != null) {
                            session.interruptionCount++
                        }
                    }
                }

                // Every path ends here, so the next call measures its gap from this event.
                val current = SessionTracker.currentSession
                if (current != null) {
                    current.lastEventTime = eventTime
                }
                val toSave = SessionTracker.currentSession
                if (toSave != null) {
                    toSave.save()
                }
                return
            }
        }
    }
}
