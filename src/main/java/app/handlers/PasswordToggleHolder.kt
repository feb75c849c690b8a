package app.handlers

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

/**
 * A password field and its show/hide toggle: the toggle is activated while the text is shown.
 */
class PasswordToggleHolder(@JvmField var passwordField: EditText?, private val toggle: View) {

    fun onToggled() {
        toggle.isActivated = passwordField?.transformationMethod !is PasswordTransformationMethod
    }
}
