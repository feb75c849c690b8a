package app.viewsupport

import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

/**
 * Builds the content payload a view receives.
 */
interface ContentPayloadBuilder {
    fun setLinkUri(linkUri: Uri?)
    fun setExtras(extras: Bundle?)
    fun build(): ContentInfoCompat
}
