package app.toplist2

import androidx.annotation.ColorInt

/** Top list header representation data class. */
data class Header(
    @ColorInt val borderColor: Int,
    val isVisible: Boolean,
    val logoUrl: String?,
    val title: String?,
)
