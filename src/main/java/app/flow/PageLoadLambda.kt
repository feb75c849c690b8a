package app.flow

import P3.D_2
import P3.u_2
import kotlinx.coroutines.flow.e0_2
import kotlinx.coroutines.flow.h0_2
import kotlinx.coroutines.flow.w_2
import repository.PageFlowBody

// 按当前页码构建数据流，切换到 D_2.b 调度器后收集到 collector
class PageLoadLambda(
    private val `owner`: PageOwner,
    private val `pageIndex`: Int,
    private val `transform`: I3.a_2,
    private val `collector`: I3.b_2,
) : suspend (u_2) -> Unit {
    /**
     * This reads owner.page without changing it, unlike PageStoreLambda, so calling it again
     * requests the same page.
     */
    public override suspend fun invoke(scope: u_2) {
        w_2(h0_2.c(e0_2(PageFlowBody(pageIndex, owner.loginManager, owner.page, null)), D_2.b), FlowCallbackLambda(transform, null, 7)).b(DualCallbackCollector(collector, 4, transform))
    }
}
