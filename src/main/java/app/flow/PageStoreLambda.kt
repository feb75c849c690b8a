package app.flow

import P3.D_2
import P3.u_2
import kotlinx.coroutines.flow.e0_2
import kotlinx.coroutines.flow.h0_2
import kotlinx.coroutines.flow.w_2
import repository.PageFlowBody

// 先把页码加一，再按新页码构建数据流并收集
class PageStoreLambda(
    private val `owner`: PageOwner,
    private val `pageIndex`: Int,
    private val `transform`: I3.a_2,
    private val `collector`: I3.b_2,
) : suspend (u_2) -> Unit {
    public override suspend fun invoke(scope: u_2) {
        // The prefix increment writes the new page back to owner before the flow is built. The
        // increment stays even if the load then fails.
        val nextPage = ++owner.page
        w_2(h0_2.c(e0_2(PageFlowBody(pageIndex, owner.loginManager, nextPage, null)), D_2.b), FlowCallbackLambda(transform, null, 8)).b(kotlinx.coroutines.flow.internal.w_2(owner, collector, transform))
    }
}
