package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** Catch step of the cache and page lambdas: every upstream failure calls onFailure. */
class FlowCallbackLambda(
    private val onFailure: () -> Unit,
    private val continuation: Continuation<Unit>?,
    private val kind: Int,
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        onFailure()
    }
}
