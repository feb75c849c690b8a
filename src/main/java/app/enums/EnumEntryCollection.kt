package app.enums

/**
 * The constants of one enum class as a read-only list.
 */
interface EnumEntryCollection : List<Enum<*>>
