package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.CacheRefreshFlowBody

// 构建数据流并切换到 Dispatchers.IO 调度器，经 transform 处理后收集到 collector
class CacheRefreshLambda(
    private val `source`: ProfileRepository,
    private val `key`: Long,
    private val `transform`: () -> Unit,
    private val `collector`: (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each invoke builds a new CacheRefreshFlowBody. The integers here differ from those in the
     * load and clear lambdas.
     */
    public override suspend fun invoke(scope: CoroutineScope) {
        flow(CacheRefreshFlowBody(source.loginManager, key, null)).flowOn(Dispatchers.IO).catch(ErrorHandlerCallback(transform, 5)).collect(CallbackCollector(2, collector))
    }
}
