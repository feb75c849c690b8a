/*
 * Robolectric tests for the interstitial and native ad managers and AdViewBinder, with StandInAds
 * deciding whether a load fills. Load results arrive through the main looper, so tests call idle()
 * before checking queued ads, loading flags and finish counts.
 */
package ads

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import org.robolectric.RuntimeEnvironment
import databinding.NativeAdItemBinding
import com.google.android.gms.ads.StandInAds
import com.google.android.gms.ads.nativead.NativeAd
import com.ixsavio.jsgmea.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdManagersTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Runs every task queued on the main looper, where load callbacks are delivered.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * fills is shared across tests, so one that turns it off must not leave later tests failing
     * their loads.
     */
    @After
    fun fillAgain() {
        StandInAds.fills = true
    }

    /**
     * A placement is set because a manager without one loads nothing, as the second test shows.
     */
    private fun interstitials() = InterstitialManager().apply { placement = "home" }

    @Test
    fun interstitialLoadsQueuesAndShowsOldestOnceWithOneFinish() {
        val manager = interstitials()
        manager.load(context)
        idle()
        // One successful load queues exactly one ad and clears the loading flag.
        assertEquals(1, manager.ads.size)
        assertFalse(manager.loading)

        var finished = 0
        manager.show(Robolectric.buildActivity(Activity::class.java).get()) { finished++ }
        // show takes the ad off the queue at once; the finish callback waits for the looper.
        assertTrue(manager.ads.isEmpty())
        idle()
        assertEquals(1, finished)
        // After it runs, onFinished is null again.
        assertNull(manager.onFinished)

        // With the queue empty, show calls the finish callback right away, without idling.
        manager.show(Robolectric.buildActivity(Activity::class.java).get()) { finished++ }
        assertEquals(2, finished)
    }

    @Test
    fun interstitialDoesNotLoadWhenDisabledWithoutPlacementQueuedOrPending() {
        val disabled = interstitials().apply { enabled = false }
        val noPlacement = InterstitialManager()
        disabled.load(context)
        noPlacement.load(context)
        val pending = interstitials()
        // Three loads in a row while one is pending still yield one ad.
        pending.load(context)
        pending.load(context)
        pending.load(context)
        idle()
        assertTrue(disabled.ads.isEmpty() && noPlacement.ads.isEmpty())
        assertEquals(1, pending.ads.size)
        // A load while an ad is already queued adds none.
        pending.load(context)
        idle()
        assertEquals(1, pending.ads.size)
    }

    @Test
    fun failedInterstitialLoadClearsLoadingAndQueuesNothing() {
        // Every load fails from here until fillAgain.
        StandInAds.fills = false
        val manager = interstitials()
        manager.load(context)
        idle()
        assertFalse(manager.loading)
        assertTrue(manager.ads.isEmpty())
    }

    @Test
    fun nativeAdLoadsRunsFinishOnceAndIsBoundIntoTheAdViews() {
        val manager = NativeAdManager().apply { placement = "home" }
        var finished = 0
        var opened = 0
        manager.onFinished = { finished++ }
        manager.onOpened = { opened++ }
        manager.load(context)
        // The native manager reports loading until the looper runs.
        assertTrue(manager.loading)
        idle()
        assertEquals(1, finished)
        assertFalse(manager.loading)
        val ad = manager.takeAd()!!
        // takeAd hands the ad out once; a second call gets null.
        assertNull(manager.takeAd())

        val holder = NativeAdItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.native_ad_item, null))
        // Binding copies the ad's texts and icon drawable into the item views.
        AdViewBinder(ad, holder)
        assertEquals(ad.headline, holder.headline.text.toString())
        assertEquals(ad.body, holder.body.text.toString())
        assertEquals(ad.callToAction, holder.callToAction.text.toString())
        assertSame(ad.icon!!.drawable, holder.icon.drawable)
        // Two clicks on the call-to-action raise onOpened once.
        holder.callToAction.performClick()
        holder.callToAction.performClick()
        assertEquals(1, opened)
    }

    @Test
    fun missingTextsAreInvisibleAndMissingIconIsGone() {
        val holder = NativeAdItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.native_ad_item, null))
        // With all four fields null the texts become INVISIBLE, keeping their space, and the icon
        // GONE.
        AdViewBinder(NativeAd(null, null, null, null), holder)
        assertEquals(View.INVISIBLE, holder.headline.visibility)
        assertEquals(View.INVISIBLE, holder.body.visibility)
        assertEquals(View.INVISIBLE, holder.callToAction.visibility)
        assertEquals(View.GONE, holder.icon.visibility)
    }

    @Test
    fun nativeFinishRunsOnceOnFailureAndOnEveryEarlyEnd() {
        StandInAds.fills = false
        val manager = NativeAdManager().apply { placement = "home" }
        var finished = 0
        manager.onFinished = { finished++ }
        // Two loads that both fail still finish once and leave no ad.
        manager.load(context)
        manager.load(context)
        idle()
        assertEquals(1, finished)
        assertFalse(manager.loading)
        assertTrue(manager.ads.isEmpty())

        // Without a placement, two loads together add one finish, taking the count to 2.
        val unplaced = NativeAdManager()
        unplaced.onFinished = { finished++ }
        unplaced.load(context)
        unplaced.load(context)
        idle()
        assertEquals(2, finished)
        assertFalse(unplaced.loading)
    }
}
