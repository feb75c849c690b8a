/*
 * Runs the PopularFlow block on the IO dispatcher. An upstream failure calls onEmpty, and each
 * response goes to ResultsCollector with kind 3.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import remote.PopularFlow

class PopularLoader(
    private val repository: MainViewModel,
    private val onEmpty: () -> Unit,
    private val onResults: (List<*>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Kind 3 takes the trimming branch, so at most three items reach onResults.
        flow(PopularFlow(repository.movieService, repository.config)).flowOn(Dispatchers.IO)
            .catch(ErrorHandlerCallback(onEmpty, 2))
            .collect(ResultsCollector(onResults, 3, onEmpty))
    }
}
