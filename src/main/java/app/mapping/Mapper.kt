package app.mapping

/**
 * Maps one value to another.
 */
fun interface Mapper<I, O> {
    fun apply(input: I): O
}
