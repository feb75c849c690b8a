/*
 * Runs the UpcomingFlow block on the IO dispatcher. An upstream failure calls onEmpty, and each
 * response goes to ResultsCollector with kind 2.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import remote.UpcomingFlow

class UpcomingLoader(
    private val repository: MainViewModel,
    private val onEmpty: () -> Unit,
    private val onResults: (List<*>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // flowOn moves only the upstream block to IO, while catch and collect run in the caller's
        // context.
        flow(UpcomingFlow(repository.movieService, repository.config)).flowOn(Dispatchers.IO)
            .catch(ErrorHandlerCallback(onEmpty, 1))
            .collect(ResultsCollector(onResults, 2, onEmpty))
    }
}
