/*
 * Flow catch handler that ignores the collector and the error and only runs onFailure.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class ErrorHandlerCallback(private val onFailure: () -> Unit, private val kind: Int) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {

        onFailure()
    }
}
