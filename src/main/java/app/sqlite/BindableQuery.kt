package app.sqlite

/** A query that binds its own arguments into the compiled statement of [sql]. */
interface BindableQuery {

    val sql: String

    fun bindTo(program: BindableProgram)
}
