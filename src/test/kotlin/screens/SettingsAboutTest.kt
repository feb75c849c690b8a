/*
 * Drives the settings and about screens through their clicks and back keys and checks the
 * resulting intents or finishing. Views are found by literal resource ids, so these numbers must
 * match the ids in the app's generated R class. The ad slot test changes the shared
 * NativeAdManager and puts its placement back afterwards so other tests are not affected.
 */
package screens

import ads.NativeAdManager
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.ixsavio.jsgmea.actui.AppAboutActivity
import com.ixsavio.jsgmea.actui.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsAboutTest {
    @Test
    fun settingsRateShareAboutAndBack() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val shadow = shadowOf(activity)

        activity.findViewById<View>(2131362326).performClick()
        val rate = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // The market URI names the app's own package, so the store opens on this app.
        assertEquals("market://details?id=com.ixsavio.jsgmea", rate.dataString)

        activity.findViewById<View>(2131362369).performClick()
        val chooser = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Shared text travels inside the chooser's EXTRA_INTENT, not on the chooser intent itself.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        assertEquals("https://play.google.com/store/apps/details?id=com.ixsavio.jsgmea", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Share app", chooser.getStringExtra(Intent.EXTRA_TITLE))

        activity.findViewById<View>(2131361812).performClick()
        assertEquals(AppAboutActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        activity.findViewById<View>(2131361848).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsAdSlotShowsWithAPlacementAndIsFilledWhenTheAdArrives() {
        // The holder's manager is shared across tests; it is set to a placement, enabled, not
        // loading and with no cached ads, so the slot has to request one.
        val manager = NativeAdManager.holder.value.apply { placement = "home"; enabled = true; loading = false; ads.clear() }
        try {
            val natItem = Robolectric.buildActivity(SettingActivity::class.java).setup().get().binding.natItem
            assertEquals(View.VISIBLE, natItem.root.visibility)
            // The slot shows before any ad exists; running the queued main-looper work lets the ad
            // arrive and fill the headline.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(natItem.headline.text.startsWith("Stand-in ad"))
        } finally {
            manager.placement = ""
        }
    }

    @Test
    fun aboutShowsVersionAndBackIconAndKeyFinish() {
        val activity = Robolectric.buildActivity(AppAboutActivity::class.java).setup().get()
        assertEquals("Version 1.5.3", activity.findViewById<TextView>(2131362478).text.toString())
        activity.findViewById<View>(2131361848).performClick()
        assertTrue(activity.isFinishing)

        val other = Robolectric.buildActivity(AppAboutActivity::class.java).setup().get()
        // A second instance is used because the first is already finishing after its back click.
        other.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(other.isFinishing)
    }
}
