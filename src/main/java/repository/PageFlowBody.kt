package repository

import com.ixsavio.jsgmea.adbs.entity.MovieListEntity
import com.ixsavio.jsgmea.adbs.entity.ResponseBodyEntity
import kotlinx.coroutines.flow.FlowCollector
import remote.MovieServiceClient
import kotlin.coroutines.Continuation

/**
 * Emits page [page] of the category list [categoryType] (the category screen's movie_type): 17 popular,
 * 18 top rated, 19 now playing, any other upcoming.
 */
class PageFlowBody(
    private val categoryType: Int,
    private val client: MovieServiceClient,
    private val page: Int,
    private val continuation: Continuation<Unit>?,
) : suspend (FlowCollector<ResponseBodyEntity<List<MovieListEntity>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseBodyEntity<List<MovieListEntity>>>) {
        val path = when (categoryType) {
            17 -> "movie/popular"
            18 -> "movie/top_rated"
            19 -> "movie/now_playing"
            else -> "movie/upcoming"
        }
        collector.emit(client.movieList(path, page))
    }
}
