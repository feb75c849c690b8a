package app.flow

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import remote.MovieServiceClient

/**
 * The details screen's view model: each load asks for one part of a movie and gives it to its data
 * callback, or calls its error callback on a failure.
 */
class MovieDetailsViewModel(application: Application) : AndroidViewModel(application), MovieServiceOwner {

    override val movieService = MovieServiceClient.fromSettings(application)

    /** The movie's details entity. */
    fun loadMovieDetails(movieId: Long, onError: () -> Any, onData: (Any?) -> Any) {
        viewModelScope.launch { MovieDetailsLoader(this@MovieDetailsViewModel, movieId, { onError() }, { onData(it) }).invoke(this) }
    }

    /** The list of its cast. */
    fun loadMovieCast(movieId: Long, onError: () -> Any, onData: (Any?) -> Any) {
        viewModelScope.launch { CastLoader(this@MovieDetailsViewModel, movieId, { onError() }, { onData(it) }).invoke(this) }
    }

    /** The list of its videos, possibly empty. */
    fun loadMovieMedia(movieId: Long, onError: () -> Any, onData: (Any?) -> Any) {
        viewModelScope.launch { VideosLoader(this@MovieDetailsViewModel, movieId, { onError() }, { onData(it) }).invoke(this) }
    }

    /** The list of the first page of its recommendations, possibly empty. */
    fun loadRecommendations(movieId: Long, onError: () -> Any, onData: (Any?) -> Any) {
        viewModelScope.launch { RecommendationsLoader(this@MovieDetailsViewModel, movieId, { onError() }, { onData(it) }).invoke(this) }
    }
}
