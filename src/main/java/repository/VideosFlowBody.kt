/*
 * Fetches a movie's videos wrapped in a ResponseBodyEntity and emits just the list inside, so
 * collectors get plain MediaEntity items.
 */
package repository

import com.google.gson.reflect.TypeToken
import com.ixsavio.jsgmea.adbs.entity.MediaEntity
import com.ixsavio.jsgmea.adbs.entity.ResponseBodyEntity
import kotlinx.coroutines.flow.FlowCollector
import remote.MovieServiceClient
import kotlin.coroutines.Continuation

/** Emits the videos of movie [movieId]; an answer without results gives an empty list. */
class VideosFlowBody(
    private val client: MovieServiceClient,
    private val movieId: Long,
    private val continuation: Continuation<Unit>?,
) : suspend (FlowCollector<List<MediaEntity>>) -> Unit {

    /**
     * The path is built per call; movieId 7 gives "movie/7/videos".
     */
    override suspend fun invoke(collector: FlowCollector<List<MediaEntity>>) {
        // The nested generic type needs a TypeToken; a class literal would lose the
        // List<MediaEntity> argument.
        val videos = client.get<ResponseBodyEntity<List<MediaEntity>>>(
            "movie/$movieId/videos", object : TypeToken<ResponseBodyEntity<List<MediaEntity>>>() {}.type
        )
        collector.emit(videos.results ?: emptyList())
    }
}
