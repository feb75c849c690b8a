package app.flow

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import remote.MovieServiceClient

/**
 * The main screen's view model: each row loads the first page of its list and gets at most its
 * first three movies, or its error callback on no movies or a failure.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    val movieService = MovieServiceClient.fromSettings(application)

    /** The page of each list that the rows show. */
    val config = 1

    fun loadTopRated(onError: () -> Any, onResults: (Any?) -> Any) {
        viewModelScope.launch { TopRatedLoader(this@MainViewModel, { onError() }, { onResults(it) }).invoke(this) }
    }

    fun loadNowPlaying(onError: () -> Any, onResults: (Any?) -> Any) {
        viewModelScope.launch { NowPlayingLoader(this@MainViewModel, { onError() }, { onResults(it) }).invoke(this) }
    }

    fun loadUpcoming(onError: () -> Any, onResults: (Any?) -> Any) {
        viewModelScope.launch { UpcomingLoader(this@MainViewModel, { onError() }, { onResults(it) }).invoke(this) }
    }

    fun loadPopular(onError: () -> Any, onResults: (Any?) -> Any) {
        viewModelScope.launch { PopularLoader(this@MainViewModel, { onError() }, { onResults(it) }).invoke(this) }
    }
}
