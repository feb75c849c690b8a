package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.MovieDetailsFlowBody

// 构建数据流并切换到 Dispatchers.IO 调度器，经 transform 处理后收集到 collector
class MovieDetailsLoader(
    private val `source`: MovieServiceOwner,
    private val `key`: Long,
    private val `transform`: () -> Unit,
    private val `collector`: (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each invoke builds a new MovieDetailsFlowBody, so calling it again runs the load again instead
     * of reusing an earlier flow.
     */
    public override suspend fun invoke(scope: CoroutineScope) {
        flow(MovieDetailsFlowBody(source.movieService, key, null)).flowOn(Dispatchers.IO).catch(ErrorHandlerCallback(transform, 4)).collect(CallbackCollector(1, collector))
    }
}
