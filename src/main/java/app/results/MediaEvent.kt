package app.results

/**
 * Something that happened to a media item: what happened, and to which position.
 */
class MediaEvent(@JvmField val type: Int, @JvmField val position: Int)

/**
 * Hears media events.
 */
interface MediaEventListener<E> {
    fun onEvent(event: E)
}
