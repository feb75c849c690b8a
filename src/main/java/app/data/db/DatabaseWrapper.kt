package app.data.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.CancellationSignal
import androidx.sqlite.db.SupportSQLiteQuery

/** An open database whose queries bind their own arguments. */
class DatabaseWrapper(val database: SQLiteDatabase) {

    fun query(query: SupportSQLiteQuery, cancellationSignal: CancellationSignal? = null): Cursor =
        if (cancellationSignal == null) {
            database.rawQueryWithFactory(QueryCursorFactory(QueryLoggingFunction(query), 1), query.sql, arrayOf(), null)
        } else {
            database.rawQueryWithFactory(QueryCursorFactory(query, 0), query.sql, arrayOf(), null, cancellationSignal)
        }
}
