package app.banner.scroll

/**
 * Told when the welcome ad asks to open the content under it (expanded) or is closed (collapsed).
 */
interface ScrollCallback {
    fun onExpanded()

    fun onCollapsed()
}
