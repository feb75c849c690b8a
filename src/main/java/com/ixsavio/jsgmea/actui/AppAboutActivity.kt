/*
 * Shows the about screen. It looks up three child views by id in order and builds the binding only
 * when all three exist. Otherwise it throws a NullPointerException naming the first missing view.
 * Once bound, it sets up status-bar appearance and insets, and sends image clicks to
 * ClickDispatcher in mode 9. The label shows the formatted version string. The back key finishes
 * the activity.
 */
package com.ixsavio.jsgmea.actui

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import views.ViewFinder
import databinding.ImageTextBinding
import com.ixsavio.jsgmea.R
import app.handlers.ClickDispatcher

/**
 * Activity that shows the app information
 * together with the app version.
 */
public class AppAboutActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val initialFlag = 0
    }

    /**
     * This is assigned only after all three views are found; reading it before that throws, since
     * it is lateinit.
     */
    lateinit var binding: ImageTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        val view = layoutInflater.inflate(2131558428, null, false)
        // id of the view reported when the layout lacks it
        var missingId = 2131361848
        // Each step stores the next id before looking it up, so any null leaves that id for the
        // error. For example, if the second view is absent, missingId still holds 2131362450.
        val toolBack = ViewFinder.findChildViewById(2131361848, view) as AppCompatImageView?
        if (toolBack != null) {
            missingId = 2131362450
            // The second view is only checked for presence and is not kept in the binding.
            if (ViewFinder.findChildViewById(2131362450, view) as AppCompatTextView? != null) {
                missingId = 2131362478
                val textVer = ViewFinder.findChildViewById(2131362478, view) as AppCompatTextView?
                if (textVer != null) {
                    val root = view as LinearLayoutCompat
                    binding = ImageTextBinding(25, root, toolBack, textVer)

                    setContentView(
                        root
                    )

                    // A value of false requests light-colored status-bar content.
                    WindowCompat.getInsetsController(window, binding.root).isAppearanceLightStatusBars = false

                    // enableEdgeToEdge lets content draw under the system bars, so the root's
                    // insets go to this listener.
                    ViewCompat.setOnApplyWindowInsetsListener(binding.root, SystemBarsInsetsListener(11))
                    binding.image.setOnClickListener(ClickDispatcher(this, 9))
                    binding.label.text =
                        getString(
                            R.string.app_version_text,
                            "1.5.3"
                        )
                    // Returning here skips the throw below, which runs only when a lookup found
                    // nothing.
                    return
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is acted on at key release, and the event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish()
        }

        return super.onKeyUp(keyCode, event)
    }

}
