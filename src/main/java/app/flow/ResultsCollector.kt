/*
 * Passes the results list of each emitted response to onResults, or calls onEmpty when the list is
 * null or empty. The kind decides whether the list is cut.
 */
package app.flow

import com.ixsavio.jsgmea.adbs.entity.ResponseBodyEntity
import kotlinx.coroutines.flow.FlowCollector

class ResultsCollector(
    private val onResults: (List<*>) -> Unit,
    private val kind: Int,
    private val onEmpty: () -> Unit
) : FlowCollector<ResponseBodyEntity<out List<*>>> {

    override suspend fun emit(value: ResponseBodyEntity<out List<*>>) {

        // The loaders pass kinds 0 to 3. A kind outside 0 to 4 drops the value and calls neither
        // callback.
        when (kind) {

            // At most the first three results are passed on
            0, 1, 2, 3 -> {

                val results = value.results
                if (results.isNullOrEmpty()) {

                    onEmpty()
                } else {

                    // Example: five results become subList(0, 3), a view of the first three, while
                    // two results pass on unchanged.
                    onResults(if (results.size > 3) results.subList(0, 3) else results)
                }
            }
            4 -> {

                val results = value.results
                if (results.isNullOrEmpty()) {

                    onEmpty()
                } else {

                    // Kind 4 passes the full list on.
                    onResults(results)
                }
            }
        }
    }
}
