package emojidata

import android.graphics.Typeface
import androidx.emoji2.text.flatbuffer.MetadataList

/**
 * An emoji font and the emoji metadata read from it.
 */
class EmojiMetadata(@JvmField val typeface: Typeface, @JvmField val metadataList: MetadataList)
