/*
 * Fetches a movie's credits as a raw JSON object and emits only its "cast" list, converted to
 * CastEntity items with the client's Gson.
 */
package repository

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.ixsavio.jsgmea.adbs.entity.CastEntity
import kotlinx.coroutines.flow.FlowCollector
import remote.MovieServiceClient
import kotlin.coroutines.Continuation

/** Emits the cast of movie [movieId], from the "cast" list of its credits. */
class CastFlowBody(
    private val client: MovieServiceClient,
    private val movieId: Long,
    private val continuation: Continuation<Unit>?,
) : suspend (FlowCollector<List<CastEntity>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<CastEntity>>) {
        val credits = client.get<JsonObject>("movie/$movieId/credits", JsonObject::class.java)
        // The TypeToken subclass keeps List<CastEntity> at runtime, which a class literal can't
        // carry because of generic erasure.
        collector.emit(client.gson.fromJson(credits.get("cast"), object : TypeToken<List<CastEntity>>() {}.type))
    }
}
