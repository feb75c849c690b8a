/*
 * Wraps a lazily built OpenHelper behind DatabaseOpenHelper: the helper is created on first
 * writableDatabase access and applies the write-ahead-logging flag stored before then.
 */
package app.data.db

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import app.callback.OpenHelperCallback
import app.sqlite.DatabaseOpenHelper

/**
 * Delegates all calls to an implementation of [SQLiteOpenHelper].
 */
class FrameworkOpenHelper(
    val context: Context,
    override val databaseName: String?,
    val callback: OpenHelperCallback,
    val useNoBackup: Boolean
) : DatabaseOpenHelper {

    val lazyOpenHelper: Lazy<OpenHelper> = lazy {
        OpenHelper(context, databaseName, callback, useNoBackup).apply {
            setWriteAheadLoggingEnabled(writeAheadLoggingEnabled)
        }
    }

    @JvmField
    var writeAheadLoggingEnabled: Boolean = false

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        // Changes reach the helper directly only once it exists; before that, the stored flag is
        // picked up by the lazy initializer.
        if (lazyOpenHelper.isInitialized()) {
            lazyOpenHelper.value.setWriteAheadLoggingEnabled(enabled)
        }
        writeAheadLoggingEnabled = enabled
    }

    override val writableDatabase: DatabaseWrapper
        get() = lazyOpenHelper.value.getSupportDatabase(writable = true)

    override fun close() {
        // Skips closing when no helper was ever built, so close never creates one.
        if (lazyOpenHelper.isInitialized()) {
            lazyOpenHelper.value.close()
        }
    }
}
