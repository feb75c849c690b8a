// Stand-in for the TMDB v3 movie web service: serves movie lists, details, credits, videos and
// recommendations on 127.0.0.1, each answer computed from the made-up movies in movies.json.
package movieservice

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate

object MovieServer {

    /** Movies per list page, small so that paging to the end is short. */
    const val PAGE_SIZE = 6

    private const val LIST_FIELDS = "id title overview release_date popularity vote_average vote_count poster_path backdrop_path genre_ids"

    private val gson = Gson()
    private var server: HttpServer? = null
    private var movies: List<JsonObject> = emptyList()
    private var genres = JsonObject()

    /**
     * Starts the service on 127.0.0.1 at [port] (0 picks a free one) with the movies of [dataFile],
     * and returns its base URL, ending in "/". A running service is stopped first.
     */
    @Synchronized
    fun start(port: Int = 0, dataFile: File = File("stubs/movieservice/movies.json")): String {
        stop()
        val data = JsonParser.parseString(dataFile.readText()).asJsonObject
        movies = data.getAsJsonArray("movies").map { it.asJsonObject }
        genres = data.getAsJsonObject("genres")
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        httpServer.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
        httpServer.start()
        server = httpServer
        return "http://127.0.0.1:${httpServer.address.port}/"
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(exchange: HttpExchange) {
        val segments = exchange.requestURI.path.trim('/').split('/')
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val page = query["page"]?.toIntOrNull() ?: 1
        val today = LocalDate.now().toString()
        val name = if (segments.size == 2) segments[1] else null
        val movie = movies.firstOrNull { it["id"].asString == segments.getOrNull(1) }
        val body: JsonElement? = when {
            segments.firstOrNull() != "movie" -> null
            name == "popular" -> listPage(movies.sortedByDescending { it["popularity"].asDouble }, page)
            name == "top_rated" -> listPage(movies.sortedByDescending { it["vote_average"].asDouble }, page)
            // ISO dates compare as text: released on or before today, newest first.
            name == "now_playing" -> listPage(movies.filter { it.date() <= today }.sortedByDescending { it.date() }, page)
            name == "upcoming" -> listPage(movies.filter { it.date() > today }.sortedBy { it.date() }, page)
            movie == null -> null
            segments.size == 2 -> details(movie)
            segments.size > 3 -> null
            segments[2] == "credits" -> JsonObject().apply { add("id", movie["id"]); add("cast", movie["cast"]) }
            segments[2] == "videos" -> JsonObject().apply { add("id", movie["id"]); add("results", movie["videos"]) }
            segments[2] == "recommendations" -> listPage(recommendations(movie), page)
            else -> null
        }
        val answer = body ?: JsonObject().apply {
            addProperty("success", false)
            addProperty("status_code", 34)
            addProperty("status_message", "The resource you requested could not be found.")
        }
        val bytes = gson.toJson(answer).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json;charset=utf-8")
        exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun JsonObject.date(): String = this["release_date"].asString

    private fun JsonObject.genreIds(): List<Int> = getAsJsonArray("genre_ids").map { it.asInt }

    /** One page of [list] as TMDB cuts it: page, results, total_pages, total_results. */
    private fun listPage(list: List<JsonObject>, page: Int): JsonObject = JsonObject().apply {
        addProperty("page", page)
        add("results", JsonArray().apply {
            list.drop((page - 1).coerceAtLeast(0) * PAGE_SIZE).take(PAGE_SIZE).forEach { movie ->
                add(JsonObject().apply { LIST_FIELDS.split(' ').forEach { add(it, movie[it]) } })
            }
        })
        addProperty("total_pages", (list.size + PAGE_SIZE - 1) / PAGE_SIZE)
        addProperty("total_results", list.size)
    }

    /** The movie without its cast and videos, its genre ids given as {id, name}. */
    private fun details(movie: JsonObject): JsonObject = movie.deepCopy().apply {
        remove("cast")
        remove("videos")
        remove("genre_ids")
        add("genres", JsonArray().apply {
            movie.genreIds().forEach { id -> add(JsonObject().apply { addProperty("id", id); add("name", genres[id.toString()]) }) }
        })
    }

    /** Other movies sharing a genre with [movie]: most shared genres first, then the most popular. */
    private fun recommendations(movie: JsonObject): List<JsonObject> {
        val own = movie.genreIds().toSet()
        return movies.filter { it !== movie && it.genreIds().any(own::contains) }
            .sortedWith(compareByDescending<JsonObject> { it.genreIds().count(own::contains) }.thenByDescending { it["popularity"].asDouble })
    }
}

/** Command line: MovieServerKt [port (default 8080)] [data file]; runs until the process is ended. */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8080
    val url = if (args.size > 1) MovieServer.start(port, File(args[1])) else MovieServer.start(port)
    println("Movie service stand-in serving at $url")
}
