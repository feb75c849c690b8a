/*
 * Exposes a fixed array of enum constants as a read-only list whose lookups use each constant's
 * ordinal as its index, so contains and indexOf run in constant time; serialization writes an
 * EnumEntriesSerializationProxy built from the array instead.
 */
package app.enums

import java.io.Serializable

class EnumEntryList(private val entries: Array<out Enum<*>>) : AbstractList<Enum<*>>(), EnumEntryCollection, Serializable {
    private fun writeReplace(): Any = EnumEntriesSerializationProxy(entries)

    override val size: Int get() = entries.size
    /**
     * The slot at that ordinal must hold this exact instance, so a constant of another enum with
     * an in-range ordinal is rejected.
     */
    override fun contains(element: Enum<*>): Boolean = element.ordinal in entries.indices && entries[element.ordinal] === element

    override fun get(index: Int): Enum<*> {
        val size = entries.size
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: " + index + ", size: " + size)
        }
        return entries[index]
    }
    override fun indexOf(element: Enum<*>): Int {
        val ordinal = element.ordinal
        return if (ordinal in entries.indices && entries[ordinal] === element) ordinal else -1
    }
    override fun lastIndexOf(element: Enum<*>): Int = indexOf(element)
}
