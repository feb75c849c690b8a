package app.inputcontent

import android.content.ClipDescription
import android.net.Uri
import androidx.core.view.inputmethod.InputContentInfoCompat

/**
 * Content an input method committed (an image from a keyboard): its URI, description and link,
 * and the read permission the app asks for before using it.
 */
class InputContentHandle(private val info: InputContentInfoCompat) {

    fun getContentUri(): Uri = info.contentUri

    fun getDescription(): ClipDescription = info.description

    fun getLinkUri(): Uri? = info.linkUri

    fun requestPermission() = info.requestPermission()

    /** The platform's InputContentInfo, or null before API 25. */
    fun unwrap(): Any? = info.unwrap()
}
