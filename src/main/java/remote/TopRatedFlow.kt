/*
 * Flow body that emits one answer each time invoke runs: the client's result for "movie/top_rated"
 * at page [page].
 */
package remote

import com.ixsavio.jsgmea.adbs.entity.MovieListEntity
import com.ixsavio.jsgmea.adbs.entity.ResponseBodyEntity
import kotlinx.coroutines.flow.FlowCollector

/** Emits the given page of the top rated movies. */
class TopRatedFlow(private val client: MovieServiceClient, private val page: Int) :
    suspend (FlowCollector<ResponseBodyEntity<List<MovieListEntity>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseBodyEntity<List<MovieListEntity>>>) {
        // Same shape as the other list bodies; only the path differs.
        collector.emit(client.movieList("movie/top_rated", page))
    }
}
