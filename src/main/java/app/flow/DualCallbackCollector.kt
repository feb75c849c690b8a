package app.flow

import com.ixsavio.jsgmea.adbs.entity.ResponseBodyEntity
import kotlinx.coroutines.flow.FlowCollector

/** Like ResultsCollector kind 4: passes all results to collector, or calls onEmpty when there are none. */
class DualCallbackCollector(
    private val collector: (Any?) -> Unit,
    private val kind: Int,
    private val onEmpty: () -> Unit,
) : FlowCollector<ResponseBodyEntity<out List<*>>> {

    override suspend fun emit(value: ResponseBodyEntity<out List<*>>) {
        val results = value.results
        if (results.isNullOrEmpty()) {
            onEmpty()
        } else {
            collector(results)
        }
    }
}
