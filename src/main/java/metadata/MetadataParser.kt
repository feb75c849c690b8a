package metadata

import androidx.emoji2.text.flatbuffer.MetadataList
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reads the emoji metadata of an OpenType font: the "Emji" entry of its "meta" table.
 */
object MetadataParser {

    private const val META_TABLE = 0x6D657461
    private const val EMOJI_TAG = 0x456D6A69

    @JvmStatic
    fun parse(font: ByteBuffer): MetadataList {
        val buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN)
        buffer.position(4)
        val tableCount = buffer.short.toInt() and 0xFFFF
        buffer.position(12)
        var metaOffset = -1L
        for (i in 0 until tableCount) {
            val tag = buffer.int
            buffer.int
            val offset = buffer.int.toLong() and 0xFFFFFFFFL
            buffer.int
            if (tag == META_TABLE) metaOffset = offset
        }
        if (metaOffset >= 0) {
            // version, flags and a reserved word come before the data map count
            buffer.position((metaOffset + 12).toInt())
            val mapCount = buffer.int.toLong() and 0xFFFFFFFFL
            for (i in 0 until mapCount) {
                val tag = buffer.int
                val dataOffset = buffer.int.toLong() and 0xFFFFFFFFL
                buffer.int
                if (tag == EMOJI_TAG) {
                    buffer.position((metaOffset + dataOffset).toInt())
                    return MetadataList.getRootAsMetadataList(buffer)
                }
            }
        }
        throw IOException("Cannot read metadata.")
    }
}
