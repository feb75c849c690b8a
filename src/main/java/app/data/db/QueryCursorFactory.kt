package app.data.db

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * CursorFactory that either binds the arguments of [owner] to each new query (kind 0)
 * or hands cursor creation to [owner] as a function.
 */
class QueryCursorFactory(val owner: Any?, val kind: Int) : SQLiteDatabase.CursorFactory {

    @Suppress("UNCHECKED_CAST")
    override fun newCursor(database: SQLiteDatabase?, masterQuery: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): Cursor {
        // Kind 0 binds the owner's arguments into the compiled query before the cursor reads it.
        // Any other kind must pass a function with this exact signature.
        if (this.kind == 0) {
            val callback = this.owner as SupportSQLiteQuery
            val program = SQLiteProgramBinding(query!!)
            callback.bindTo(program)
            return SQLiteCursor(masterQuery, editTable, query)
        } else {
            return (owner as (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> Cursor).invoke(database, masterQuery, editTable, query)
        }
    }
}
