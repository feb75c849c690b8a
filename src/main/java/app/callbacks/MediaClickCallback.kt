package app.callbacks

import app.results.MediaEvent

/**
 * Handles a media event that came from a click.
 */
fun interface MediaClickCallback {
    fun invoke(event: MediaEvent)
}
