package app.links

import links.Link

/**
 * Handles closing and opening links for whoever navigates.
 */
interface LinkNavigator {
    fun onDismiss()
    fun openLink(link: Link)
}
