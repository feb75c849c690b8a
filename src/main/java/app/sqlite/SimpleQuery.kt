package app.sqlite

/** A query over [sql] whose "?" placeholders take [arguments] in order, each bound by its type. */
class SimpleQuery(override val sql: String, private val arguments: Array<out Any?>) : BindableQuery {

    override fun bindTo(program: BindableProgram) {
        arguments.forEachIndexed { position, argument ->
            val index = position + 1
            when (argument) {
                null -> program.bindNull(index)
                is ByteArray -> program.bindBlob(index, argument)
                is Float -> program.bindDouble(index, argument.toDouble())
                is Double -> program.bindDouble(index, argument)
                is Number -> program.bindLong(index, argument.toLong())
                is Boolean -> program.bindLong(index, if (argument) 1L else 0L)
                else -> program.bindString(index, argument.toString())
            }
        }
    }
}
