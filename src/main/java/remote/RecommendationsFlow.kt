/*
 * Flow body for one movie's recommendations: the id is built into the path, so movieId 42 requests
 * "movie/42/recommendations".
 */
package remote

import com.ixsavio.jsgmea.adbs.entity.MovieListEntity
import com.ixsavio.jsgmea.adbs.entity.ResponseBodyEntity
import kotlinx.coroutines.flow.FlowCollector

/** Emits the first page of the movies recommended for [movieId]. */
class RecommendationsFlow(private val client: MovieServiceClient, private val movieId: Long) :
    suspend (FlowCollector<ResponseBodyEntity<List<MovieListEntity>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseBodyEntity<List<MovieListEntity>>>) {
        // The page is fixed at 1, so later pages are never asked for through this class.
        collector.emit(client.movieList("movie/$movieId/recommendations", 1))
    }
}
