package app.flow

import kotlinx.coroutines.flow.FlowCollector

/** Hands each value the details loaders' flow emits to collector. */
class CallbackCollector(private val kind: Int, private val collector: (Any?) -> Unit) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector(value)
    }
}
