/*
 * Matches the function type QueryCursorFactory invokes for non-zero kinds: it binds the query's
 * arguments onto the new SQLiteQuery, then wraps it in a plain SQLiteCursor.
 */
package app.data.db

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class QueryLoggingFunction(val callback: SupportSQLiteQuery) : (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> Cursor {
    override fun invoke(database: SQLiteDatabase?, masterQuery: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): Cursor {
        // A null query throws NullPointerException here, before any binding.
        val program = SQLiteProgramBinding(query!!)
        this.callback.bindTo(program)
        return SQLiteCursor(masterQuery, editTable, query)
    }
}
