// Stand-in for Firebase Installations' local store: one installation entry (FID and registration
// status) kept in the app's shared preferences.
package com.google.firebase.installations.local

import android.content.Context

/**
 * Firebase keeps the entry as a JSON file along with its tokens; this stub keeps only the FID and
 * status in shared preferences.
 */
class PersistedInstallation(context: Context, name: String) {

    private val preferences = context.getSharedPreferences("PersistedInstallation.$name", Context.MODE_PRIVATE)

    enum class RegistrationStatus { ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR }

    fun readEntry(): PersistedInstallationEntry {
        val status = preferences.getString("Status", null)
        return PersistedInstallationEntry(
            preferences.getString("Fid", null),
            if (status == null) RegistrationStatus.ATTEMPT_MIGRATION else RegistrationStatus.valueOf(status),
        )
    }

    fun writeEntry(entry: PersistedInstallationEntry) {
        preferences.edit().putString("Fid", entry.id).putString("Status", entry.status.name).commit()
    }
}

class PersistedInstallationEntry(@JvmField val id: String?, @JvmField val status: PersistedInstallation.RegistrationStatus) {

    fun toBuilder(): Builder = Builder(id, status)

    class Builder(@JvmField var id: String?, private var status: PersistedInstallation.RegistrationStatus) {

        fun setStatus(status: PersistedInstallation.RegistrationStatus): Builder {
            this.status = status
            return this
        }

        fun build(): PersistedInstallationEntry = PersistedInstallationEntry(id, status)
    }
}
