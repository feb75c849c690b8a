/*
 * Advances owner.page and loads that next page on Dispatchers.IO, handing results to
 * NextPageCollector together with the owner.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.PageFlowBody

// 先把页码加一，再按新页码构建数据流并收集
class PageStoreLambda(
    private val `owner`: PageOwner,
    private val `pageIndex`: Int,
    private val `transform`: () -> Unit,
    private val `collector`: (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        // The prefix increment stores first, so page 1 requests 2, and a failed load still leaves
        // the page at 2.
        val nextPage = ++owner.page
        flow(PageFlowBody(pageIndex, owner.movieService, nextPage, null)).flowOn(Dispatchers.IO).catch(ErrorHandlerCallback(transform, 8)).collect(NextPageCollector(owner, collector, transform))
    }
}
