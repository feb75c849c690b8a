/*
 * Checks the movie details screen against the movie data served to the tests. Each test opens the
 * activity for one movie id and waits on the main looper until the loaded data is on screen. It
 * then checks the shown text, which sections are visible, and the intents that clicks start. Later
 * steps in a test depend on earlier waits having let the data arrive.
 */
package screens

import android.content.Intent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixsavio.jsgmea.R
import com.ixsavio.jsgmea.actui.MovieDetailsActivity
import com.ixsavio.jsgmea.vs.MediaListLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * awaitMainLooper is inherited from MovieServiceTest and takes a label and a condition read from
 * the activity's views or lists.
 */
@RunWith(RobolectricTestRunner::class)
class MovieDetailsTest : MovieServiceTest() {
    /**
     * setup() takes the activity through creation and resume, so the load for the movie_id extra
     * has begun when this returns.
     */
    private fun open(movieId: Long): MovieDetailsActivity = Robolectric.buildActivity(
        MovieDetailsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity::class.java).putExtra("movie_id", movieId),
    ).setup().get()

    /**
     * Binding fields are handled as plain Views here, so this casts before reading text and throws
     * for any view that is not a TextView.
     */
    private fun View.text() = (this as TextView).text.toString()

    @Test
    fun detailsShowMovieCastVideosAndRecommendationsThatOpen() {
        val activity = open(1001)
        val binding = activity.binding
        awaitMainLooper("details") { binding.title.text() == "The Glass Orchard" }
        assertEquals("7.9", binding.ratingText.text())
        // 3.95 is half of 7.9, so the bar shows the ten-point average as five stars; the 0.06
        // tolerance allows for the bar rounding to its step.
        assertEquals(3.95f, (binding.ratingBar as RatingBar).rating, 0.06f)
        assertEquals("2024-03-08", binding.releaseDate.text())
        assertTrue(binding.overview.text().startsWith("A botanist"))
        awaitMainLooper("cast") { activity.castList.map { it.name } == listOf("Ada Marlowe", "Bruno Whitlock") }

        val videos = binding.videos as MediaListLayout
        awaitMainLooper("videos") { videos.childCount == 2 }
        val row = videos.getChildAt(0)
        assertEquals("Official Trailer", row.findViewById<View>(R.id.tx_credit_name)!!.text())
        assertEquals("Trailer", row.findViewById<View>(R.id.tx_credit_job)!!.text())
        row.findViewById<View>(R.id.iv_credit_image)!!.performClick()
        // nextStartedActivity removes and returns the oldest intent the activity started, so each
        // click is checked against its own intent.
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, video.action)
        assertEquals("https://m.youtube.com/watch?v=yt1001k0", video.dataString)

        val recommendations = binding.recommendList as RecyclerView
        awaitMainLooper("recommendations") {
            // first() throws on an empty list, and the row must be bound for the click below to
            // have a view to hit.
            activity.recommendList.first().movieId != 0L && recommendations.findViewHolderForAdapterPosition(0) != null
        }
        recommendations.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MovieDetailsActivity::class.java.name, next.component!!.className)
        // The 0L default would only match if no movie_id extra were passed, because the wait above
        // required a non-zero id.
        assertEquals(activity.recommendList[0].movieId, next.getLongExtra("movie_id", 0L))

        binding.backButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyVideosOrRecommendationsHideOnlyTheirSection() {
        val activity = open(1003)
        // The recommendations wait runs first, so the movie's loads have come back before the
        // hidden videos are checked.
        awaitMainLooper("recommendations") { activity.recommendList.first().movieId != 0L }
        awaitMainLooper("videos hidden") { activity.binding.videosTitle.visibility == View.GONE }
        assertEquals(View.GONE, activity.binding.videos.visibility)
        // Recommendations still showing proves an empty video list hides only its own section.
        assertEquals(View.VISIBLE, activity.binding.recommendSection.visibility)
        val noRecommendations = open(1009)
        awaitMainLooper("recommendations hidden") { noRecommendations.binding.recommendSection.visibility == View.GONE }
    }

    @Test
    fun unknownMovieShowsNoInternetAndHidesSections() {
        // Movie 999 is expected to load nothing; the screen reports this as no connection and
        // hides both sections.
        val activity = open(999)
        awaitMainLooper("toast") { ShadowToast.getTextOfLatestToast() == "No internet connection" }
        awaitMainLooper("sections hidden") {
            activity.binding.recommendSection.visibility == View.GONE && activity.binding.videos.visibility == View.GONE
        }
        assertEquals(View.GONE, activity.binding.videosTitle.visibility)
    }

    @Test
    fun systemBarInsetsPadTheContent() {
        val activity = open(1001)
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 40, 0, 0))
            .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48))
            .build()
        // Insets are dispatched after setup, once the activity's inset handling is in place on the
        // root view.
        activity.binding.root.dispatchApplyWindowInsets(insets.toWindowInsets())
        val density = activity.resources.displayMetrics.density
        // Content keeps a 15dp bottom padding and adds the 48 px navigation bar inset; at density
        // 2 that is 30 + 48 = 78.
        assertEquals(Math.round(density * 15f) + 48, activity.binding.content.paddingBottom)
        assertEquals(40, activity.binding.header.paddingTop)
        assertEquals(40, (activity.binding.backButton.layoutParams as android.view.ViewGroup.MarginLayoutParams).topMargin)
    }
}
