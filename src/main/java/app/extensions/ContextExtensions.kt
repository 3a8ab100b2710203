package app.extensions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import app.logging.Logger
import app.configuration.a_2
import androidx.core.content.res.ResourcesCompat

fun Context.copyToClipboard(label: String, text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
}

/**
 * Zero stands in for both a missing color and resource id 0, so callers cannot tell the two apart.
 */
fun Context.getColorOrZero(@ColorRes colorResId: Int): Int {
    return getColorOrNull(resId = colorResId) ?: 0
}

/**
 * Resource id 0 is never a valid resource, so it returns null without a lookup; a missing resource
 * is logged and also gives null.
 */
fun Context.getColorOrNull(@ColorRes resId: Int): Int? {
    return if (resId != 0) {
        try {
            a_2.b_2.a(this, resId)
        } catch (exception: Resources.NotFoundException) {
            Logger.logException(exception)
            null
        }
    } else {
        null
    }
}

/**
 * Returns the raw scaled Float; use the pixel-size variant when an integer pixel count is needed.
 */
fun Context.getDimensionOrNull(@DimenRes dimensionResId: Int): Float? {
    return if (dimensionResId != 0) {
        try {
            resources.getDimension(dimensionResId)
        } catch (exception: Resources.NotFoundException) {
            Logger.logException(exception)
            null
        }
    } else {
        null
    }
}

/**
 * Unlike getDimension this gives whole pixels, so layout params can take the value directly.
 */
fun Context.getDimensionPixelSizeOrNull(@DimenRes dimensionResId: Int): Int? {
    return if (dimensionResId != 0) {
        try {
            resources.getDimensionPixelSize(dimensionResId)
        } catch (exception: Resources.NotFoundException) {
            Logger.logException(exception)
            null
        }
    } else {
        null
    }
}

fun Context.getDrawableOrNull(@DrawableRes drawableResId: Int): Drawable? {
    return if (drawableResId != 0) {
        try {
            a_2.a_3.b(this, drawableResId)
        } catch (exception: Resources.NotFoundException) {
            Logger.logException(exception)
            null
        }
    } else {
        null
    }
}

/**
 * Only NotFoundException is caught; a format error in formatArgs still throws.
 */
fun Context.getQuantityStringSafe(
    @StringRes stringResId: Int,
    quantity: Int,
    vararg formatArgs: Any
): String? {
    if (stringResId != 0) {
        try {
            return resources.getQuantityString(stringResId, quantity, *formatArgs)
        } catch (exception: Resources.NotFoundException) {
            Logger.logException(exception)
        }
    }
    return null
}

/**
 * Like the quantity variant, id 0 or a missing string gives null, and a bad format argument is not
 * caught.
 */
fun Context.getStringSafe(
    @StringRes resId: Int,
    vararg formatArgs: Any
): String? {
    return if (resId != 0) {
        try {
            getString(resId, *formatArgs)
        } catch (exception: Resources.NotFoundException) {
            Logger.logException(exception)
            null
        }
    } else {
        null
    }
}

/**
 * Same null-on-zero and null-on-missing rule as the other lookups in this file.
 */
fun Context.getFontOrNull(@FontRes fontResId: Int): Typeface? {
    return if (fontResId != 0) {
        try {
            ResourcesCompat.getFont(this, fontResId)
        } catch (exception: Resources.NotFoundException) {
            Logger.logException(exception)
            null
        }
    } else {
        null
    }
}

/**
 * Unwraps only one ContextWrapper level; a wrapper around another wrapper returns null.
 */
fun Context.getActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext as? Activity ?: null
        else -> null
    }
}
