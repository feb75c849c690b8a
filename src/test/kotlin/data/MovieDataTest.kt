/*
 * Robolectric tests that run CategoryListViewModel and MainViewModel against a MovieServer started
 * for each test, waiting on their callbacks with await.
 */
package data

import android.app.Application
import android.os.Looper
import app.flow.CategoryListViewModel
import app.flow.MainViewModel
import com.ixsavio.jsgmea.adbs.entity.MovieListEntity
import movieservice.MovieServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The view models, run against the movie-service stand-in the way the screens call them. */
@RunWith(RobolectricTestRunner::class)
class MovieDataTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startService() = point(MovieServer.start())

    @After
    fun stopService() = MovieServer.stop()

    /**
     * Writes the server URL under base_url in the movie_service preferences, the same setting
     * StartApp writes.
     */
    private fun point(url: String) {
        app.getSharedPreferences("movie_service", 0).edit().putString("base_url", url).commit()
    }

    /** Starts [load] and runs the main looper until its data callback (the data) or error callback (ERROR) is reached. */
    private fun await(load: (onError: () -> Unit, onData: (Any?) -> Unit) -> Unit): Any? {
        // PENDING is checked by identity, so a null result still counts as reached.
        var outcome: Any? = PENDING
        load({ outcome = ERROR }, { outcome = it })
        // Waits at most 10 s; on timeout PENDING is returned and its toString explains the failed
        // assertion.
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome === PENDING && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Gives background threads time to deliver answers before the next idle.
            Thread.sleep(5)
        }
        return outcome
    }

    /**
     * Assumes a List of MovieListEntity; anything else, ERROR included, throws a
     * ClassCastException.
     */
    private fun ids(movies: Any?) = (movies as List<*>).map { (it as MovieListEntity).movieId }

    @Test
    fun eachCategoryTypeGetsItsOwnList() {
        // Expected first movie id per category type; 20 is none of 17, 18 or 19.
        mapOf(17 to 1010L, 18 to 1003L, 19 to 1006L, 20 to 1014L).forEach { (type, first) ->
            assertEquals(first, ids(await { e, r -> CategoryListViewModel(app).loadPage(type, {}, e, r) }).first())
        }
    }

    @Test
    fun emptyListTakesTheErrorCallback() {
        MovieServer.stop()
        // A catalogue with a single movie released in 2001.
        val onlyReleased = File.createTempFile("movies", ".json").apply {
            deleteOnExit()
            writeText("""{"genres":{},"movies":[{"id":1,"title":"Old","release_date":"2001-01-01","popularity":1,"vote_average":5,"genre_ids":[]}]}""")
        }
        point(MovieServer.start(0, onlyReleased))
        assertEquals(listOf(1L), ids(await { e, r -> MainViewModel(app).loadNowPlaying(e, r) }))
        // Upcoming and category 20 get no movies, and the empty list goes to the error callback.
        assertEquals(ERROR, await { e, r -> MainViewModel(app).loadUpcoming(e, r) })
        assertEquals(ERROR, await { e, r -> CategoryListViewModel(app).loadPage(20, {}, e, r) })
    }

    private companion object {
        val PENDING = object { override fun toString() = "no callback reached" }
        const val ERROR = "error"
    }
}
