package font

import android.widget.TextView
import androidx.annotation.FontRes
import app.extensions.getFontOrNull

/** Sets the text's typeface to the font resource [fontFamily]; a font that cannot be loaded leaves the typeface as it is. */
fun TextView.applyFontFamily(@FontRes fontFamily: Int) {
    context.getFontOrNull(fontFamily)?.let { typeface = it }
}
