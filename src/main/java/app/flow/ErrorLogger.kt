/*
 * Flow catch handler that logs the error message at debug level, or an empty string if it is null,
 * then runs onFailure.
 */
package app.flow

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorLogger(private val onFailure: () -> Unit) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {

        Log.d("onError", error.message ?: "")
        onFailure()
    }
}
