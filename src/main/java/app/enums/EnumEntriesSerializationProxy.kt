package app.enums

import java.io.Serializable

/**
 * Serialized form of an [EnumEntryList]: only the enum class is written, and reading it back
 * rebuilds the list from that class's constants.
 */
class EnumEntriesSerializationProxy(entries: Array<out Enum<*>>) : Serializable {
    private val enumClass: Class<*> = entries.javaClass.componentType

    private fun readResolve(): Any = EnumEntryList(enumClass.enumConstants as Array<out Enum<*>>)

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
