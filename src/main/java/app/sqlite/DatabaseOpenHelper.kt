package app.sqlite

import app.data.db.DatabaseWrapper

/** Opens one named database on demand. */
interface DatabaseOpenHelper {

    val databaseName: String?

    val writableDatabase: DatabaseWrapper

    fun setWriteAheadLoggingEnabled(enabled: Boolean)

    fun close()
}
