/*
 * Checks the start screen's timing on a paused frame clock advanced by hand. A first launch stores
 * its start time under app_st, runs the progress bar, and opens MainActivity once about two
 * seconds have passed. A launch with a saved time keeps that value and opens MainActivity after
 * splashDelay.
 */
package screens

import android.os.Looper
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ixsavio.jsgmea.CustomContext
import com.ixsavio.jsgmea.actui.AppStartActivity
import com.ixsavio.jsgmea.actui.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class StartScreenTest {
    // Frames (the progress animation) then run only as the test moves the clock.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun resumeFrames() = ShadowChoreographer.setPaused(false)

    /**
     * Steps the clock in 20 ms slices so paused frames run at each step; 1000 gives 50 steps, and
     * any remainder under 20 ms is dropped.
     */
    private fun idle(millis: Long) = repeat((millis / 20).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    @Test
    fun firstLaunchSavesStartTimeRunsProgressThenOpensMain() {
        val before = System.currentTimeMillis()
        val activity = Robolectric.buildActivity(AppStartActivity::class.java).setup().get()
        // The saved start time must be at least the time read before launch, so it was written by
        // this launch.
        assertTrue(CustomContext.instance.sp.getLong("app_st", 0L) >= before)
        val bar = activity.binding.b as LinearProgressIndicator

        idle(1000)
        // One second in, the bar has moved but not finished, and nothing has been started yet.
        assertTrue(bar.progress in 1..99)
        assertNull(shadowOf(activity).nextStartedActivity)

        idle(1100)
        // At 2100 ms in total MainActivity has been started and this screen is finishing.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        idle(4000)
        // The progress animation keeps running after finishing and ends at 100.
        assertEquals(100, bar.progress)
    }

    @Test
    fun laterLaunchOpensMainAfterSplashDelayWithoutFirstRun() {
        val saved = System.currentTimeMillis() - 3_600_000L
        // A start time saved an hour earlier marks this as a later launch; commit() writes it
        // before the activity reads it.
        CustomContext.instance.sp.edit().putLong("app_st", saved).commit()
        val activity = Robolectric.buildActivity(AppStartActivity::class.java).setup().get()
        assertEquals(saved, CustomContext.instance.sp.getLong("app_st", 0L))

        idle(activity.splashDelay - 100)
        assertNull(shadowOf(activity).nextStartedActivity)
        // 100 ms short of splashDelay nothing has started; 200 ms more passes the delay.
        idle(200)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
