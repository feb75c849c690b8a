/*
 * Collects a clip, a source, a link URI and extras, then turns them into a ContentInfoCompat.
 * Callers set clip and source directly as public fields, and they set the link URI and extras
 * through the setters.
 */
package app.viewsupport

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

/**
 * The payload builder below API 31: clip and source are set directly.
 */
class ContentPayloadBuilderImpl : ContentPayloadBuilder {

    @JvmField
    var clip: ClipData? = null

    @JvmField
    var source = 0

    private var linkUri: Uri? = null
    private var extras: Bundle? = null

    override fun setLinkUri(linkUri: Uri?) {
        this.linkUri = linkUri
    }

    override fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    /**
     * The clip must be set before build is called, or the !! throws.
     */
    override fun build(): ContentInfoCompat =
        ContentInfoCompat.Builder(clip!!, source).setLinkUri(linkUri).setExtras(extras).build()
}
