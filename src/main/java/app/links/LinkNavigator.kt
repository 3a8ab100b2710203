/*
 * Declares callbacks to dismiss and to open a given Link.
 */
package app.links

import app.net.target.Link

interface LinkNavigator {
    fun onDismiss()
    fun openLink(link: Link)
}
