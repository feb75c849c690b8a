/*
 * Runs the TopRatedFlow block on the IO dispatcher and collects with ResultsCollector kind 0. It
 * differs from the other loaders by catching with ErrorLogger.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import remote.TopRatedFlow

internal class TopRatedLoader(
    private val repository: MainViewModel,
    private val onEmpty: () -> Unit,
    private val onResults: (List<*>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // movieService is read once and passed to TopRatedFlow as manager.
        repository.movieService.let { manager ->

            flow(TopRatedFlow(manager, repository.config)).flowOn(Dispatchers.IO)
                .catch(ErrorLogger(onEmpty))
                .collect(ResultsCollector(onResults, 0, onEmpty))
        }
    }
}
