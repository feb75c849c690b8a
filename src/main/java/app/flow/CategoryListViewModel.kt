package app.flow

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import remote.MovieServiceClient

/**
 * The category list's view model: pages of one category, starting at page 1. hasMorePages turns
 * false when a next page comes back empty.
 */
class CategoryListViewModel(application: Application) : AndroidViewModel(application), PageOwner {

    override val movieService = MovieServiceClient.fromSettings(application)

    override var page = 1

    override var hasMorePages = true

    /**
     * Loads the current page (the first one, until it has come in): its movies go to onResults,
     * then onComplete(true); no movies or a failure call onError.
     */
    fun loadPage(categoryType: Int, onComplete: (Boolean) -> Unit, onError: () -> Unit, onResults: (Any?) -> Unit) {
        viewModelScope.launch {
            PageLoadLambda(this@CategoryListViewModel, categoryType, onError) { movies ->
                onResults(movies)
                onComplete(true)
            }.invoke(this)
        }
    }

    /** Advances the page and loads it: its movies (empty after the last page) go to onResults; a failure calls onError. */
    fun loadNextPage(categoryType: Int, onError: () -> Unit, onResults: (Any?) -> Unit) {
        viewModelScope.launch { PageStoreLambda(this@CategoryListViewModel, categoryType, onError, onResults).invoke(this) }
    }
}
