/*
 * Adapts a framework SQLiteProgram to SupportSQLiteProgram so SupportSQLiteQuery.bindTo can bind
 * arguments onto the statement; each method forwards unchanged to delegate, and the final
 * overrides stop subclasses from changing that forwarding.
 */
package app.data.db

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

/**
 * Delegates all calls to an implementation of [SQLiteProgram].
 */
open class SQLiteProgramBinding(val delegate: SQLiteProgram) : SupportSQLiteProgram {

    final override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    final override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    final override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    final override fun bindBlob(index: Int, value: ByteArray?) {
        delegate.bindBlob(index, value)
    }

    final override fun clearBindings() {
        delegate.clearBindings()
    }

    /**
     * Closing reaches the wrapped program, not only this adapter.
     */
    final override fun close() {
        delegate.close()
    }
}
