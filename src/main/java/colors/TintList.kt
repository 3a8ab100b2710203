package colors

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The tint list of a color resource (a plain color or a selector), resolved against the context's theme.
 */
fun tintListFor(@ColorRes colorResId: Int, context: Context): ColorStateList? =
    ContextCompat.getColorStateList(context, colorResId)
