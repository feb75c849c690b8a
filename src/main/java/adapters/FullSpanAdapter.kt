package adapters

/**
 * Marks an adapter whose items always take a whole grid row, such as a list's footer.
 */
interface FullSpanAdapter
