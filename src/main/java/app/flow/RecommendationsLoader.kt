/*
 * Runs the RecommendationsFlow block, given the service and delayMillis, on the IO dispatcher.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import remote.RecommendationsFlow

/**
 * Takes a MovieServiceOwner, not MainViewModel, because it needs only movieService and no config.
 */
class RecommendationsLoader(
    private val repository: MovieServiceOwner,
    private val delayMillis: Long,
    private val onEmpty: () -> Unit,
    private val onResults: (List<*>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used, and the collector gets the constant 0 alongside onResults.
     */
    override suspend fun invoke(scope: CoroutineScope) {

        // onEmpty is reached only through an upstream failure here; results go to RecommendationsCollector
        // along with onResults.
        flow(RecommendationsFlow(repository.movieService, delayMillis)).flowOn(Dispatchers.IO)
            .catch(ErrorHandlerCallback(onEmpty, 3))
            .collect(RecommendationsCollector(0, onResults))
    }
}
