/*
 * Tests MainActivity's four movie rows, its navigation, and the list divider. Each test starts a
 * movie server, writes its URL into the movie_service preferences and builds the activity. rows()
 * pairs four bindings, cast to RecyclerView, with an item list and the service path that list
 * comes from. The static view-model factory is cleared before each test, and the server is stopped
 * after each one.
 */
package screens

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.movie.MovieCardAdapter
import app.movie.MovieClickHolder
import app.ui.list.ListDividerDecoration
import com.google.gson.JsonParser
import com.ixsavio.jsgmea.actui.CategoryListActivity
import com.ixsavio.jsgmea.actui.MainActivity
import com.ixsavio.jsgmea.actui.MovieDetailsActivity
import com.ixsavio.jsgmea.actui.SettingActivity
import com.ixsavio.jsgmea.adbs.entity.MovieListEntity
import java.net.URL
import java.time.Duration
import movieservice.MovieServer
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    // lifecycle keeps one AndroidViewModelFactory, with the Application it was made for, in a static
    // field; Robolectric makes a new Application per test, so the earlier test's one is dropped.
    @Before
    fun freshViewModelFactory() = ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
        .let { it.isAccessible = true; it.set(null, null) }

    @After
    fun stopService() = MovieServer.stop()

    private fun launch(baseUrl: String): MainActivity {
        // commit() is synchronous, so the activity built next sees this base_url.
        RuntimeEnvironment.getApplication().getSharedPreferences("movie_service", 0).edit()
            .putString("base_url", baseUrl).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun rows(a: MainActivity) = listOf(
        Triple(a.binding.i as RecyclerView, a.topRatedItems, "movie/top_rated"),
        Triple(a.binding.c as RecyclerView, a.playingItems, "movie/now_playing"),
        Triple(a.binding.k as RecyclerView, a.upcomingItems, "movie/upcoming"),
        Triple(a.binding.e as RecyclerView, a.popularItems, "movie/popular"))

    private fun waitForLoad(activity: MainActivity): MainActivity {
        val end = System.currentTimeMillis() + 10_000
        // A movieId of 0 marks a row still showing placeholders. The loop ends when no row starts
        // with one, or after 10 s, sleeping for other threads and idling the main looper in turn.
        while (rows(activity).any { it.second.first().movieId == 0L } && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle(20)
        }
        // A final 100 ms idle lets the adapters bind the loaded items before any view is read.
        idle(100)
        return activity
    }

    @Test
    fun rowsShowTheFirstThreeMoviesOfTheirList() {
        val baseUrl = MovieServer.start()
        val activity = waitForLoad(launch(baseUrl))
        rows(activity).forEach { (list, items, path) ->
            val expected = JsonParser.parseString(URL("$baseUrl$path?page=1").readText()).asJsonObject
                .getAsJsonArray("results").take(3).map { it.asJsonObject["id"].asLong }
            assertEquals(path, expected, items.map { it.movieId })
            val card = (list.findViewHolderForAdapterPosition(0) as MovieClickHolder).binding
            assertEquals(items[0].title, card.title.text.toString())
            // The score shows voteAverage with one decimal in the default locale, so 7.84 would
            // read "7.8".
            assertEquals(String.format("%.1f", items[0].voteAverage), card.score.text.toString())
            assertEquals(View.VISIBLE, card.poster.visibility)
        }
    }

    @Test
    fun failedLoadLeavesThePlaceholders() {
        val baseUrl = MovieServer.start()
        // Stopping the server right after starting it leaves a URL that nothing answers, so every
        // row's load fails.
        MovieServer.stop()
        val activity = launch(baseUrl)
        // Fifty rounds of sleeping and idling for 20 ms each give the failing loads about a second
        // to settle.
        repeat(50) { Thread.sleep(20); idle(20) }
        rows(activity).forEach { (list, items, _) ->
            assertEquals(3, list.adapter!!.itemCount)
            assertEquals(listOf(0L, 0L, 0L), items.map { it.movieId })
        }
    }

    @Test
    fun movieTapsOpenDetailsAndButtonsOpenListsAndSettings() {
        val activity = waitForLoad(launch(MovieServer.start()))
        val shadow = shadowOf(activity)
        rows(activity).forEach { (list, items, path) ->
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val details = shadow.nextStartedActivity
            assertEquals(MovieDetailsActivity::class.java.name, details.component!!.className)
            assertEquals(path, items[1].movieId, details.getLongExtra("movie_id", -1))
        }
        // Each of the four buttons must open CategoryListActivity with its own movie_type, from 17
        // to 20.
        listOf(activity.binding.j to 17, activity.binding.d to 18, activity.binding.l to 19, activity.binding.f to 20)
            .forEach { (button, type) ->
                (button as View).performClick()
                val list = shadow.nextStartedActivity
                assertEquals(CategoryListActivity::class.java.name, list.component!!.className)
                assertEquals(type, list.getIntExtra("movie_type", -1))
            }
        (activity.binding.g as View).performClick()
        assertEquals(SettingActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun dividerLeavesTenDpAfterEachCellButTheLast() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        list.adapter = MovieCardAdapter(context, 0, arrayListOf(MovieListEntity(), MovieListEntity(), MovieListEntity()))
        val divider = ListDividerDecoration(context)
        val rect = Rect()
        // Position 1 of three gets a 20 px right offset; position 2, the last, gets none.
        divider.getItemOffsets(rect, 1, list)
        assertEquals(Rect(0, 0, 20, 0), rect)
        divider.getItemOffsets(rect, 2, list)
        assertEquals(Rect(0, 0, 0, 0), rect)
    }
}
