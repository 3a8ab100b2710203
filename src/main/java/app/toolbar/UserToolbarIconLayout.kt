/*
 * Optional drawable resource and optional initials for the toolbar user icon.
 */
package app.toolbar

data class UserToolbarIconLayout(
        val drawableResId: Int?,
        val initials: String?
)
