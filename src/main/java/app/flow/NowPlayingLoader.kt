/*
 * Runs the NowPlayingFlow block on the IO dispatcher. An upstream failure calls onEmpty, and each
 * emitted response goes to ResultsCollector with kind 1.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import remote.NowPlayingFlow

class NowPlayingLoader(
    private val repository: MainViewModel,
    private val onEmpty: () -> Unit,
    private val onResults: (List<*>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // catch sees only upstream exceptions, so anything thrown by onResults or onEmpty inside
        // the collector is not caught here.
        flow(NowPlayingFlow(repository.movieService, repository.config)).flowOn(Dispatchers.IO)
            .catch(ErrorHandlerCallback(onEmpty, 0))
            .collect(ResultsCollector(onResults, 1, onEmpty))
    }
}
