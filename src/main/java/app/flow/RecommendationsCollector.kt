package app.flow

import com.ixsavio.jsgmea.adbs.entity.ResponseBodyEntity
import kotlinx.coroutines.flow.FlowCollector

/** Passes the results on even when empty (a null list as empty), so the receiver decides what an empty list shows. */
class RecommendationsCollector(private val kind: Int, private val onResults: (List<*>) -> Unit) :
    FlowCollector<ResponseBodyEntity<out List<*>>> {

    override suspend fun emit(value: ResponseBodyEntity<out List<*>>) {
        onResults(value.results ?: emptyList<Any>())
    }
}
