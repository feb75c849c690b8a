package app.content

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import androidx.core.view.ContentInfoCompat
import app.inputcontent.InputContentHandle
import app.viewsupport.ContentPayloadBuilder

/**
 * Either content an input method committed ([value] holds its handle) or, on API 31 and above, the
 * builder of the payload handed to a view, made on the platform's ContentInfo.
 */
class InputContentInfo private constructor(@JvmField val value: Any?, private val builder: ContentInfo.Builder?) :
    ContentPayloadBuilder {

    constructor(handle: InputContentHandle) : this(handle, null)

    constructor(clip: ClipData, source: Int) : this(null, ContentInfo.Builder(clip, source))

    override fun setLinkUri(linkUri: Uri?) {
        builder!!.setLinkUri(linkUri)
    }

    override fun setExtras(extras: Bundle?) {
        builder!!.setExtras(extras)
    }

    override fun build(): ContentInfoCompat = ContentInfoCompat.toContentInfoCompat(builder!!.build())
}
