/*
 * Checks the click, runnable and animator-update dispatchers against small view holders inside a
 * live activity. A search field is revealed and cleared, a password toggle flips masking while
 * keeping the caret, a popup marker is dismissed, hidden and faded, and the soft keyboard is
 * requested for a focused field. One holder is often driven by more than one dispatcher kind in
 * sequence.
 */
package parts

import android.animation.ValueAnimator
import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.*
import app.handlers.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DispatchTextFieldTest {

    private val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    @Test
    fun searchFieldIsShownAndCleared() {
        val field = EditText(activity).apply { visibility = View.GONE; setText("matrix") }
        val clear = View(activity)
        val holder = SearchFieldHolder(field, clear)
        // The field starts GONE, so running the dispatcher must make it visible; its text is kept
        // for the clear step.
        RunnableDispatcher(holder, 0).run()
        assertEquals(View.VISIBLE, field.visibility)
        // Clicking the clear view empties the field and also hides the clear view itself.
        ClickDispatcher(holder, 0).onClick(clear)
        assertEquals("", field.text.toString())
        assertEquals(View.GONE, clear.visibility)
    }

    @Test
    fun passwordToggleKeepsTheCaretBothWays() {
        val field = EditText(activity).apply {
            setText("secret")
            transformationMethod = PasswordTransformationMethod.getInstance()
            // A caret at 3 inside "secret" is not a default position, so a toggle that reset the
            // selection would fail the checks below.
            setSelection(3)
        }
        val toggle = View(activity)
        val click = ClickDispatcher(PasswordToggleHolder(field, toggle), 2)
        // The first click removes masking and activates the toggle; the second click restores
        // masking and deactivates it. The caret stays at 3 both times.
        click.onClick(toggle)
        assertNull(field.transformationMethod)
        assertEquals(3, field.selectionEnd)
        assertTrue(toggle.isActivated)
        click.onClick(toggle)
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
        assertEquals(3, field.selectionEnd)
        assertFalse(toggle.isActivated)
    }

    @Test
    fun popupIsDismissedMarkedAndFaded() {
        val popup = AutoCompleteTextView(activity)
        val marker = View(activity)
        // wasShowing starts true so that the dispatch can be seen clearing it.
        val holder = PopupHolder(popup, marker).apply { wasShowing = true }
        ClickDispatcher(holder, 1).onClick(marker)
        RunnableDispatcher(holder, 1).run()
        assertFalse(holder.wasShowing)
        assertEquals(View.INVISIBLE, marker.visibility)
        // A one-value float animator at fraction 1 yields 0.25, which the update dispatcher must
        // copy into the marker's alpha.
        val fade = ValueAnimator.ofFloat(0.25f).apply { setCurrentFraction(1f) }
        AnimatorUpdateDispatcher(holder, 0).onAnimationUpdate(fade)
        assertEquals(0.25f, marker.alpha, 0f)
    }

    @Test
    fun softKeyboardIsShownForAField() {
        val field = EditText(activity)
        // The field has to be in the content view and focused before the dispatch; only then does
        // the input-method shadow report soft input as visible.
        activity.setContentView(field)
        field.requestFocus()
        RunnableDispatcher(field, 4).run()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        assertTrue(shadowOf(imm).isSoftInputVisible)
    }
}
