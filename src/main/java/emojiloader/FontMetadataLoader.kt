package emojiloader

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.EmojiCompat

/**
 * Loads emoji font metadata from a font provider. The callback, read and cleared under [lock],
 * hears whether the metadata loaded or failed.
 */
class FontMetadataLoader(@JvmField val context: Context, private val request: FontRequest) {

    @JvmField
    val lock = Any()

    @JvmField
    var callback: EmojiCompat.MetadataRepoLoaderCallback? = null

    /** Asks the font provider for the font; a failed request throws. */
    fun fetchFonts(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (" + result.statusCode + ")")
        }
        return result.fonts.firstOrNull() ?: throw RuntimeException("fetchFonts failed (empty result)")
    }

    /** Ends the load: the callback is dropped, so nothing is reported twice. */
    fun cleanUp() {
        synchronized(lock) { callback = null }
    }
}
