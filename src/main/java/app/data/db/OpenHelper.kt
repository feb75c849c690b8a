package app.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.callback.OpenHelperCallback
import java.io.File

/**
 * The framework helper behind [FrameworkOpenHelper]: it hands the database to [callback] and tags
 * what the callback throws with the step that was running. With [useNoBackup] the file lives in
 * the folder that is left out of backups.
 */
class OpenHelper(
    context: Context,
    name: String?,
    val callback: OpenHelperCallback,
    useNoBackup: Boolean
) : SQLiteOpenHelper(
    context,
    if (useNoBackup && name != null) File(context.noBackupFilesDir, name).absolutePath else name,
    null,
    callback.version
) {

    enum class CallbackName {
        ON_CREATE,
        ON_UPGRADE
    }

    fun getSupportDatabase(writable: Boolean): DatabaseWrapper =
        DatabaseWrapper(if (writable) writableDatabase else readableDatabase)

    override fun onCreate(db: SQLiteDatabase) {
        try {
            callback.onCreate(DatabaseWrapper(db))
        } catch (t: Throwable) {
            throw CallbackException(CallbackName.ON_CREATE, t)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        try {
            callback.onUpgrade(DatabaseWrapper(db), oldVersion, newVersion)
        } catch (t: Throwable) {
            throw CallbackException(CallbackName.ON_UPGRADE, t)
        }
    }
}
