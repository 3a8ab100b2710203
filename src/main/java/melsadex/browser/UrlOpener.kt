/*
 * The callback pair that routeUrl picks from, calling one per URL.
 */
package melsadex.browser

interface UrlOpener {
    fun openWebUrl(url: String)
    fun openExternalUrl(url: String)
}
