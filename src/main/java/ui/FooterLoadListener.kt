package ui

import app.movie.FooterAdapter
import com.ixsavio.jsgmea.actui.CategoryListActivity
import com.ixsavio.jsgmea.actui.CategoryListCallback
import footer.FooterStatus

/**
 * Loads the category's next page for the trailing row, appended by CategoryListCallback type 0, or
 * the first page while none has come in (its load failed), set as the first page is (type 1). On
 * [retry] the view model steps back to the page that failed and asks it again, so an empty answer
 * there still ends the list. A failure leaves the row on retry.
 */
class FooterLoadListener(private val activity: CategoryListActivity, private val categoryType: Int) {
    fun onLoad(screen: FooterAdapter, retry: Boolean) {
        val onError = { screen.updateStatus(FooterStatus.FAILED) }
        if (activity.adapter.items.isEmpty()) {
            activity.viewModel.loadPage(categoryType, onComplete = {}, onError = onError, onResults = CategoryListCallback(activity, 1))
        } else {
            if (retry) activity.viewModel.page--
            activity.viewModel.loadNextPage(categoryType, onError = onError, onResults = CategoryListCallback(activity, 0))
        }
    }
}
