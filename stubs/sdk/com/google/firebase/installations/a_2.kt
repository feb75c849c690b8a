// Stand-in for Firebase Installations: gives this app installation its id (FID), kept in a
// PersistedInstallation store. d makes a new FID, g keeps the entry last read for callers, h
// registers the installation (there is no server here: an unregistered entry is marked registered)
// and i runs that follow-up work.
package com.google.firebase.installations

import android.util.Base64
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.local.PersistedInstallation
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus
import com.google.firebase.installations.local.PersistedInstallationEntry
import java.security.SecureRandom
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class a_2(
    @JvmField val a: FirebaseApp,
    @JvmField val c: PersistedInstallation,
    @JvmField val i: Executor = Executors.newSingleThreadExecutor(),
) {

    @Volatile
    @JvmField
    var cachedEntry: PersistedInstallationEntry? = null

    /** A new FID: 16 random bytes whose first four bits are 0111, as 22 URL-safe base64 characters. */
    fun d(entry: PersistedInstallationEntry): String {
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        bytes[0] = (0x70 or (bytes[0].toInt() and 0x0F)).toByte()
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING).substring(0, 22)
    }

    fun g(entry: PersistedInstallationEntry) {
        cachedEntry = entry
    }

    fun h(forceRefresh: Boolean) {
        val entry = synchronized(m) {
            var entry = c.readEntry()
            if (entry.status == RegistrationStatus.UNREGISTERED || (forceRefresh && entry.status == RegistrationStatus.REGISTERED)) {
                entry = entry.toBuilder().setStatus(RegistrationStatus.REGISTERED).build()
                c.writeEntry(entry)
            }
            entry
        }
        g(entry)
    }

    companion object {
        /** Guards reading and writing the stored entry. */
        @JvmField
        val m = Any()
    }
}
