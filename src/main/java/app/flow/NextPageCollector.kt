package app.flow

import com.ixsavio.jsgmea.adbs.entity.ResponseBodyEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a next page of a category list (PageStoreLambda): an empty page marks the end, so the
 * owner has no more pages, and the page goes to collector either way. An answer without results
 * is a failed load.
 */
class NextPageCollector(
    private val owner: PageOwner,
    private val collector: (Any?) -> Unit,
    private val onFailure: () -> Unit,
) : FlowCollector<ResponseBodyEntity<out List<*>>> {

    override suspend fun emit(value: ResponseBodyEntity<out List<*>>) {
        val results = value.results
        if (results == null) {
            onFailure()
            return
        }
        owner.hasMorePages = results.isNotEmpty()
        collector(results)
    }
}
