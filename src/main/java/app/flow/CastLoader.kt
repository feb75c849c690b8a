package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.CastFlowBody

// 构建数据流并切换到 Dispatchers.IO 调度器，经 transform 处理后收集到 collector
class CastLoader(
    private val `source`: MovieServiceOwner,
    private val `key`: Long,
    private val `transform`: () -> Unit,
    private val `collector`: (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each invoke builds a new CastFlowBody. The integers here differ from those in the
     * details and videos loaders.
     */
    public override suspend fun invoke(scope: CoroutineScope) {
        flow(CastFlowBody(source.movieService, key, null)).flowOn(Dispatchers.IO).catch(ErrorHandlerCallback(transform, 5)).collect(CallbackCollector(2, collector))
    }
}
