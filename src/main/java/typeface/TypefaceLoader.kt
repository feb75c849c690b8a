package typeface

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat

/**
 * Builds a typeface from fonts a font provider returned; [delegate] is the loader in use.
 */
open class TypefaceLoader {

    open fun createFromFonts(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
        TypefaceCompat.createFromFontInfo(context, null, fonts, style)

    companion object {
        @JvmField
        var delegate: TypefaceLoader = TypefaceLoader()
    }
}
