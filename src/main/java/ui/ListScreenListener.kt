package ui

import app.movie.ListScreen
import com.ixsavio.jsgmea.actui.CategoryListActivity
import com.ixsavio.jsgmea.actui.CategoryListCallback
import footer.FooterStatus

/**
 * Loads the category's next page for the trailing row, or on [retry] the page that failed (the
 * view model has already moved to it). Movies are appended by CategoryListCallback type 0; a
 * failure leaves the row on retry.
 */
class ListScreenListener(private val activity: CategoryListActivity, private val categoryType: Int) {
    fun onLoad(screen: ListScreen, retry: Boolean) {
        val onError = { screen.updateStatus(FooterStatus.FAILED) }
        if (retry) {
            activity.viewModel.loadPage(categoryType, onComplete = {}, onError = onError, onResults = CategoryListCallback(activity, 0))
        } else {
            activity.viewModel.loadNextPage(categoryType, onError = onError, onResults = CategoryListCallback(activity, 0))
        }
    }
}
