/*
 * Flow body that fetches one movie's details, for example "movie/550" when movieId is 550, and
 * emits them once.
 */
package repository

import com.ixsavio.jsgmea.adbs.entity.MovieDetailsEntity
import kotlinx.coroutines.flow.FlowCollector
import remote.MovieServiceClient
import kotlin.coroutines.Continuation

/** Emits the details of movie [movieId]. */
class MovieDetailsFlowBody(
    private val client: MovieServiceClient,
    private val movieId: Long,
    private val continuation: Continuation<Unit>?,
) : suspend (FlowCollector<MovieDetailsEntity>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<MovieDetailsEntity>) {
        // The class literal tells get which type to deserialize the answer into.
        collector.emit(client.get("movie/$movieId", MovieDetailsEntity::class.java))
    }
}
