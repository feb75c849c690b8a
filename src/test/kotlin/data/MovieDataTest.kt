package data

import android.app.Application
import android.os.Looper
import app.flow.CategoryListViewModel
import app.flow.LoginRepository
import app.flow.MovieDetailsViewModel
import com.ixsavio.jsgmea.adbs.entity.CastEntity
import com.ixsavio.jsgmea.adbs.entity.MediaEntity
import com.ixsavio.jsgmea.adbs.entity.MovieDetailsEntity
import com.ixsavio.jsgmea.adbs.entity.MovieListEntity
import movieservice.MovieServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

    private fun point(url: String) {
        app.getSharedPreferences("movie_service", 0).edit().putString("base_url", url).commit()
    }

    /** Starts [load] and runs the main looper until its data callback (the data) or error callback (ERROR) is reached. */
    private fun await(load: (onError: () -> Unit, onData: (Any?) -> Unit) -> Unit): Any? {
        var outcome: Any? = PENDING
        load({ outcome = ERROR }, { outcome = it })
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome === PENDING && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return outcome
    }

    private fun ids(movies: Any?) = (movies as List<*>).map { (it as MovieListEntity).movieId }

    @Test
    fun mainRowsShowTheFirstThreeOfTheirOwnList() {
        val viewModel = LoginRepository(app)
        assertEquals(listOf(1003L, 1007L, 1001L), ids(await { e, r -> viewModel.loadTopRated(e, r) }))
        assertEquals(listOf(1006L, 1004L, 1008L), ids(await { e, r -> viewModel.loadNowPlaying(e, r) }))
        assertEquals(listOf(1014L, 1010L, 1011L), ids(await { e, r -> viewModel.loadUpcoming(e, r) }))
        assertEquals(listOf(1010L, 1002L, 1014L), ids(await { e, r -> viewModel.loadPopular(e, r) }))
    }

    @Test
    fun categoryListPagesToItsEnd() {
        val viewModel = CategoryListViewModel(app)
        var completed = false
        val movies = ids(await { e, r -> viewModel.loadPage(17, { completed = it }, e, r) }).toMutableList()
        assertTrue(completed)
        while (viewModel.hasMorePages && viewModel.page < 9) movies += ids(await { e, r -> viewModel.loadNextPage(17, e, r) })
        assertEquals(16, movies.distinct().size)
        assertEquals(listOf(1010L, 1002L, 1014L, 1006L, 1008L, 1004L, 1012L), movies.take(7))
        assertEquals(4, viewModel.page)
        assertFalse(viewModel.hasMorePages)
    }

    @Test
    fun eachCategoryTypeGetsItsOwnList() {
        mapOf(17 to 1010L, 18 to 1003L, 19 to 1006L, 20 to 1014L).forEach { (type, first) ->
            assertEquals(first, ids(await { e, r -> CategoryListViewModel(app).loadPage(type, {}, e, r) }).first())
        }
    }

    @Test
    fun detailsCastVideosAndRecommendationsOfAMovie() {
        val viewModel = MovieDetailsViewModel(app)
        val details = await { e, r -> viewModel.loadMovieDetails(1001, e, r) } as MovieDetailsEntity
        assertEquals("The Glass Orchard", details.title)
        assertEquals(7.9f, details.voteAverage)
        assertEquals("2024-03-08" to "/p1001.jpg", details.releaseDate to details.posterPath)
        val cast = await { e, r -> viewModel.loadMovieCast(1001, e, r) } as List<*>
        assertEquals(CastEntity("Ada Marlowe", "/c2001.jpg"), cast.first())
        val videos = await { e, r -> viewModel.loadMovieMedia(1001, e, r) } as List<*>
        assertEquals(MediaEntity("yt1001k0", "Official Trailer", "Trailer"), videos.first())
        assertEquals(1013L, ids(await { e, r -> viewModel.loadRecommendations(1001, e, r) }).first())
        // Empty sections reach the data callback, so the screen hides them; they are not failures.
        assertEquals(emptyList<Any>(), await { e, r -> viewModel.loadMovieMedia(1003, e, r) })
        assertEquals(emptyList<Any>(), await { e, r -> viewModel.loadRecommendations(1009, e, r) })
    }

    @Test
    fun unknownMovieTakesEachErrorPath() {
        val viewModel = MovieDetailsViewModel(app)
        assertEquals(ERROR, await { e, r -> viewModel.loadMovieDetails(99, e, r) })
        assertEquals(ERROR, await { e, r -> viewModel.loadMovieCast(99, e, r) })
        assertEquals(ERROR, await { e, r -> viewModel.loadMovieMedia(99, e, r) })
        assertEquals(ERROR, await { e, r -> viewModel.loadRecommendations(99, e, r) })
    }

    @Test
    fun stoppedServiceOrEmptyListTakesTheErrorCallback() {
        MovieServer.stop()
        assertEquals(ERROR, await { e, r -> LoginRepository(app).loadTopRated(e, r) })
        assertEquals(ERROR, await { e, r -> CategoryListViewModel(app).loadPage(17, {}, e, r) })
        val onlyReleased = File.createTempFile("movies", ".json").apply {
            deleteOnExit()
            writeText("""{"genres":{},"movies":[{"id":1,"title":"Old","release_date":"2001-01-01","popularity":1,"vote_average":5,"genre_ids":[]}]}""")
        }
        point(MovieServer.start(0, onlyReleased))
        assertEquals(listOf(1L), ids(await { e, r -> LoginRepository(app).loadNowPlaying(e, r) }))
        assertEquals(ERROR, await { e, r -> LoginRepository(app).loadUpcoming(e, r) })
        assertEquals(ERROR, await { e, r -> CategoryListViewModel(app).loadPage(20, {}, e, r) })
        val viewModel = CategoryListViewModel(app)
        assertEquals(emptyList<Any>(), await { e, r -> viewModel.loadNextPage(19, e, r) })
        assertFalse(viewModel.hasMorePages)
    }

    private companion object {
        val PENDING = object { override fun toString() = "no callback reached" }
        const val ERROR = "error"
    }
}
