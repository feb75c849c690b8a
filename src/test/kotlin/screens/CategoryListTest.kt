/*
 * Exercises CategoryListActivity against a local movie service. Top-level helpers poll the main
 * looper until a condition holds and write the service URL into the movie_service preferences, and
 * MovieServiceTest starts the service once per class and points the app at it before every test.
 * The tests open the activity with a movie_type extra and wait for pages to reach its adapter and
 * footer. They cover paging to the end, an ad row on the first page, opening a movie's details,
 * and recovery after the service is stopped and restarted on the same port. The ad managers are
 * shared holders, so tests reset their placement and ad lists.
 */
package screens

import ads.InterstitialManager
import ads.NativeAdManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.movie.FooterAdapter
import com.ixsavio.jsgmea.R
import com.ixsavio.jsgmea.actui.CategoryListActivity
import com.ixsavio.jsgmea.actui.MovieDetailsActivity
import com.ixsavio.jsgmea.adbs.entity.MovieListEntity
import footer.FooterStatus
import java.net.URI
import java.time.Duration
import movieservice.MovieServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (the service answers on its own threads). */
fun awaitMainLooper(what: String, done: () -> Boolean) {
    // The deadline is 15 s. Each pass sleeps 5 ms so that other threads can progress, then
    // advances the main looper by 20 ms so that posted results get handled.
    val deadline = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/**
 * Points the app at [url]. The view-model factory keeps the first test's Application for good (a
 * static), whose settings would name an older service, so it is dropped first.
 */
fun pointMovieServiceAt(url: String) {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    // commit() writes synchronously, so an activity built right after reads the new base_url.
    RuntimeEnvironment.getApplication().getSharedPreferences("movie_service", 0).edit().putString("base_url", url).commit()
}

/** Runs the movie-service stand-in for a test class and points the app at it before each test. */
abstract class MovieServiceTest {
    companion object {
        /**
         * Set in startService; tests that stop the service read its port from here to restart on
         * the same one.
         */
        lateinit var baseUrl: String

        @BeforeClass @JvmStatic
        fun startService() { baseUrl = MovieServer.start() }

        @AfterClass @JvmStatic
        fun stopService() = MovieServer.stop()
    }

    @Before
    fun setUp() = pointMovieServiceAt(baseUrl)
}

@RunWith(RobolectricTestRunner::class)
class CategoryListTest : MovieServiceTest() {
    private fun open(type: Int): CategoryListActivity = Robolectric.buildActivity(
        CategoryListActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CategoryListActivity::class.java).putExtra("movie_type", type),
    ).setup().get()

    /**
     * The list's adapter is a ConcatAdapter whose second child is the footer.
     */
    private fun CategoryListActivity.footer() = (binding.recyclerView.adapter as ConcatAdapter).adapters[1] as FooterAdapter

    // Shows the last row, so the last movie attaches and asks for the next page.
    private fun CategoryListActivity.scrollToEnd() = binding.recyclerView.scrollToPosition(adapter.itemCount)

    @Test
    fun popularPagesLoadAtTheLastItemUntilTheEnd() {
        // Resets the shared interstitial manager to a "home" placement, with no queued ads and no
        // load in progress.
        val interstitials = InterstitialManager.holder.value.apply { placement = "home"; ads.clear(); loading = false }
        interstitials.load(RuntimeEnvironment.getApplication())
        // One ad has to be queued before the activity opens.
        awaitMainLooper("queued interstitial") { interstitials.ads.size == 1 }
        val queued = interstitials.ads.single()
        val activity = try {
            open(17).also {
                // Opening the activity uses up the queued ad and a new one is queued in its place,
                // so there is again a single entry, but a different one.
                awaitMainLooper("next interstitial after the shown one closes") { interstitials.ads.size == 1 }
                assertNotSame(queued, interstitials.ads.single())
            }
        } finally {
            // The placement is cleared even if opening fails, so later tests start with no
            // interstitial placement.
            interstitials.placement = ""
        }
        assertEquals("Popular", activity.binding.titleView.text.toString())
        val grid = activity.binding.recyclerView.layoutManager as GridLayoutManager
        assertEquals(2, grid.spanCount)
        awaitMainLooper("first page") { activity.adapter.itemCount == 6 && activity.footer().status == FooterStatus.IDLE }
        // With two spans, the movie at position 5 takes one span and the footer at position 6
        // takes both.
        assertEquals(1, grid.spanSizeLookup.getSpanSize(5))
        assertEquals(2, grid.spanSizeLookup.getSpanSize(6))

        // Each scroll to the end loads one more page, reaching 12 and then 16 movies. The scroll
        // after that finds nothing more and the footer turns END.
        for (count in listOf(12, 16)) {
            activity.scrollToEnd()
            awaitMainLooper("$count movies") { activity.adapter.itemCount >= count }
        }
        activity.scrollToEnd()
        awaitMainLooper("end of list") { activity.footer().status == FooterStatus.END }
        // Sixteen distinct ids show that no page was added twice.
        assertEquals(16, activity.adapter.items.map { it.movieId }.distinct().size)

        awaitMainLooper("progress done") { activity.progressAnimator?.isRunning == false }
        assertEquals(100, activity.binding.progressBar.progress)
        // The back button must finish the activity and leave no interstitial queued.
        activity.binding.backButton.performClick()
        assertTrue(interstitials.ads.isEmpty())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun firstPageGetsAFullWidthAdRowWhenAPlacementIsSet() {
        // The shared native-ad manager is reset and enabled with a "home" placement, and is
        // cleared again in finally.
        val natives = NativeAdManager.holder.value.apply { placement = "home"; enabled = true; loading = false; ads.clear() }
        val activity = try {
            // Seven rows means six movies plus the ad row, and the ad load has to be finished too.
            open(19).also { awaitMainLooper("ad row and ad") { it.adapter.itemCount == 7 && !natives.loading } }
        } finally {
            natives.placement = ""
            natives.ads.clear()
        }
        // At 2 when the page ends first, at 4 when the ad load does.
        val adRow = activity.adapter.items.indexOfFirst { it.viewType == MovieListEntity.OTHER_TYPE }
        assertTrue(adRow == 2 || adRow == 4)
        // The ad row spans both columns.
        assertEquals(2, (activity.binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(adRow))
        assertEquals(View.GONE, activity.binding.loadingLayout.visibility)
    }

    @Test
    fun tappingAMovieOpensItsDetails() {
        val activity = open(18)
        assertEquals("Top Rated", activity.binding.titleView.text.toString())
        val list = activity.binding.recyclerView
        // Row 0 exists only once the first page has been bound.
        awaitMainLooper("first row") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MovieDetailsActivity::class.java.name, started.component!!.className)
        assertEquals(1003L, started.getLongExtra("movie_id", 0L))
    }

    @Test
    fun failedNextPageOffersRetryThatLoadsThatPageAgain() {
        val activity = open(19)
        awaitMainLooper("first page") { activity.adapter.itemCount == 6 && activity.footer().status == FooterStatus.IDLE }
        // Stopping the service makes the page-2 request fail. Restarting on the same port in
        // finally lets the retry and later tests reach it.
        MovieServer.stop()
        try {
            activity.scrollToEnd()
            awaitMainLooper("failed footer") { activity.footer().status == FooterStatus.FAILED }
        } finally {
            MovieServer.start(URI(baseUrl).port)
        }
        // After six movies, the footer sits at adapter position 6.
        val footerRow = activity.binding.recyclerView.findViewHolderForAdapterPosition(6)!!.itemView
        val retry = footerRow.findViewById<View>(R.id.footer_failed)!!
        assertEquals(View.VISIBLE, retry.visibility)
        retry.performClick()
        // Nine rows means the retried page added its three movies.
        awaitMainLooper("page 2") { activity.adapter.itemCount == 9 }
    }

    @Test
    fun failedFirstPageOffersLoadingThatAsksTheFirstPageAgain() {
        MovieServer.stop()
        val activity = try {
            // With the service down the first page fails; the footer settles on IDLE with no
            // movies before it, so it sits at position 0.
            open(20).also { awaitMainLooper("failed first page") { it.footer().status == FooterStatus.IDLE } }
        } finally {
            MovieServer.start(URI(baseUrl).port)
        }
        val footerRow = activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // Load-more asks for the first page again, now that the service is back.
        footerRow.findViewById<View>(R.id.footer_load_more)!!.performClick()
        awaitMainLooper("first page") { activity.adapter.itemCount >= 6 }
        assertEquals(1014L, activity.adapter.items.first().movieId)
    }
}
