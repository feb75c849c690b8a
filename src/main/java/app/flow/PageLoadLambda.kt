/*
 * Loads the page that owner.page holds, without changing it, and runs the upstream on
 * Dispatchers.IO; failures go to ErrorHandlerCallback and results go to ResultsCollector.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.PageFlowBody

// 按当前页码构建数据流，切换到 Dispatchers.IO 调度器后收集到 collector
class PageLoadLambda(
    private val `owner`: PageOwner,
    private val `pageIndex`: Int,
    private val `transform`: () -> Unit,
    private val `collector`: (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        // owner.page is read when invoke runs, not at construction, so an earlier increment
        // changes which page loads.
        flow(PageFlowBody(pageIndex, owner.movieService, owner.page, null)).flowOn(Dispatchers.IO).catch(ErrorHandlerCallback(transform, 7)).collect(ResultsCollector(collector, 4, transform))
    }
}
