package background

import com.google.firebase.installations.a_2

/**
 * Follow-up work for an installation whose id was just read or made: kind 0 registers it when it
 * is not yet registered, any other kind refreshes the registration.
 */
class InstallationRunnable(private val installations: a_2, private val kind: Int) : Runnable {

    override fun run() {
        installations.h(kind != 0)
    }
}
