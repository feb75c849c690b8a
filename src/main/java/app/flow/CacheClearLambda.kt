package app.flow

import P3.D_2
import P3.u_2
import kotlinx.coroutines.flow.e0_2
import kotlinx.coroutines.flow.h0_2
import kotlinx.coroutines.flow.w_2
import repository.CacheClearFlowBody

// 构建数据流并切换到 D_2.b 调度器，经 transform 处理后收集到 collector
class CacheClearLambda(
    private val `source`: ProfileRepository,
    private val `key`: Long,
    private val `transform`: I3.a_2,
    private val `collector`: I3.b_2,
) : suspend (u_2) -> Unit {
    /**
     * Each invoke builds a new CacheClearFlowBody. The integers here differ from those in the load
     * and refresh lambdas.
     */
    public override suspend fun invoke(scope: u_2) {
        w_2(h0_2.c(e0_2(CacheClearFlowBody(source.loginManager, key, null)), D_2.b), FlowCallbackLambda(transform, null, 6)).b(CallbackCollector(3, collector))
    }
}
