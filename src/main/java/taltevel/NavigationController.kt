package taltevel

import app.net.target.Link

/**
 * The navigation the bites screens ask of the screen that hosts them: close the bites, share a
 * bite to another app, open a link.
 */
interface NavigationController {
    fun close()
    fun shareToApp(applicationPackageName: String, message: String)
    fun goToLink(link: Link)
}
