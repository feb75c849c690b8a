package state

/** The trailing row's state after a page: [endReached] when no further page exists. */
class LoadingState(val endReached: Boolean)
