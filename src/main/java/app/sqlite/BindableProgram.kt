package app.sqlite

import java.io.Closeable

/** A compiled statement whose arguments are bound by 1-based index. */
interface BindableProgram : Closeable {

    fun bindNull(index: Int)

    fun bindLong(index: Int, value: Long)

    fun bindDouble(index: Int, value: Double)

    fun bindString(index: Int, value: String)

    fun bindBlob(index: Int, value: ByteArray?)
}
