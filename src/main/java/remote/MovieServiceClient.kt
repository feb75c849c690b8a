package remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixsavio.jsgmea.adbs.entity.MovieListEntity
import com.ixsavio.jsgmea.adbs.entity.ResponseBodyEntity
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.lang.reflect.Type

/**
 * Asks the movie web service (TMDB v3 paths) at [baseUrl] and parses its JSON answers with Gson.
 * Calls block, so they run on an IO dispatcher.
 */
class MovieServiceClient(val baseUrl: String, val apiKey: String) {

    val gson = Gson()

    /** GET [path] under the base URL (page added when given); any status but 2xx throws. */
    fun <T> get(path: String, type: Type, page: Int? = null): T {
        val url = baseUrl.toHttpUrl().newBuilder().addPathSegments(path).addQueryParameter("api_key", apiKey)
        if (page != null) url.addQueryParameter("page", page.toString())
        httpClient.newCall(Request.Builder().url(url.build()).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $path")
            return gson.fromJson(response.body!!.string(), type)
        }
    }

    /** One page of a movie list such as movie/popular. */
    fun movieList(path: String, page: Int): ResponseBodyEntity<List<MovieListEntity>> =
        get(path, object : TypeToken<ResponseBodyEntity<List<MovieListEntity>>>() {}.type, page)

    companion object {

        /** The setting: SharedPreferences file, its keys and the base URL used when none is set. */
        const val SETTINGS = "movie_service"
        const val KEY_BASE_URL = "base_url"
        const val KEY_API_KEY = "api_key"
        const val DEFAULT_BASE_URL = "https://api.themoviedb.org/3/"

        private val httpClient = OkHttpClient()

        /** A client for the base URL and API key that the setting holds now. */
        fun fromSettings(context: Context): MovieServiceClient {
            val settings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
            return MovieServiceClient(
                settings.getString(KEY_BASE_URL, DEFAULT_BASE_URL) ?: DEFAULT_BASE_URL,
                settings.getString(KEY_API_KEY, "") ?: "",
            )
        }
    }
}
