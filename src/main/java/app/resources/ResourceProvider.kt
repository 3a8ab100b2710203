/*
 * Wraps Context resource lookups behind a class that can be handed to code without a Context. Each
 * lookup goes through a helper extension, and most methods return null wherever that helper does.
 * The string lookups instead fall back to an empty string.
 */
package app.resources

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import app.extensions.getColorOrNull
import app.extensions.getDimensionOrNull
import app.extensions.getDimensionPixelSizeOrNull
import app.extensions.getDrawableOrNull
import app.extensions.getFontOrNull
import app.extensions.getQuantityStringSafe
import app.extensions.getStringSafe
import app.extensions.parseColorOrNull

class ResourceProvider(private val context: Context) {

    /**
     * Parses a color given as text; unlike the other lookups, it does not use the Context.
     */
    fun getColor(color: String): Int? =
        color.parseColorOrNull()

    fun getColorRes(@ColorRes resId: Int): Int? =
        context.getColorOrNull(resId)

    fun getDimensionPixels(@DimenRes dimensionResId: Int): Int? =
        context.getDimensionPixelSizeOrNull(dimensionResId)

    fun getDimensionFloat(@DimenRes dimensionResId: Int): Float? =
        context.getDimensionOrNull(dimensionResId)

    fun getDrawable(@DrawableRes resId: Int): Drawable? =
        context.getDrawableOrNull(resId)

    /**
     * A null from the helper becomes an empty string, so callers always get a non-null value.
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String =
        context.getStringSafe(resId, *formatArgs).orEmpty()

    fun getQuantityString(@PluralsRes stringResId: Int, quantity: Int, vararg formatArgs: Any): String =
        context.getQuantityStringSafe(stringResId, quantity, *formatArgs).orEmpty()

    fun getTypeface(@FontRes fontResId: Int): Typeface? =
        context.getFontOrNull(fontResId)
}
