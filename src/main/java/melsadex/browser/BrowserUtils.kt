/*
 * Routes and opens URLs. routeUrl strips a leading blob prefix and then calls exactly one of the
 * two UrlOpener callbacks. openDeepLink turns the string into an Intent and starts it, and it logs
 * failures instead of throwing them.
 */
package melsadex.browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import java.net.URISyntaxException
import kotlin.jvm.JvmStatic
import tv.melsadex.sdk.utils.logger.MelsadexLog

object BrowserUtils {

    @JvmStatic
    fun routeUrl(url: String, opener: UrlOpener) {
        val regex = "blob://".toRegex()
        val regex2 = "blob:".toRegex()
        var url = url
        url = if (url.startsWith("blob://") && url.contains("http")) url.split(regex).toTypedArray()[1] else if (url.startsWith("blob:") && url.contains("http")) url.split(
            regex2
        ).toTypedArray()[1] else url
        // This is a plain prefix test, so "https" and "file:" URLs both take the web path. Any
        // other scheme goes to openExternalUrl.
        if (url.startsWith("http") || url.startsWith("file")) {
            opener.openWebUrl(url)
        } else {
            opener.openExternalUrl(url)
        }
    }

    @JvmStatic
    fun openDeepLink(context: Context, url: String): Boolean {
        // Stays false unless startActivity returns without throwing, and it becomes the method's
        // result.
        var clicked = false
        try {
            val intent = Intent.parseUri(url, 0)
            // Clearing the component and selector means the Intent is resolved from its action,
            // data and categories rather than from a target named inside the URI string.
            intent.component = null
            intent.selector = null
            // this will open the third party app. In case the app can't be found Activity not found will be thrown.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            clicked = true
        } catch (activityNotFoundException: ActivityNotFoundException) {
            MelsadexLog.w(
                "BrowserUtils", "Error during deeplink open: " + url + "\n "
                        + activityNotFoundException
            )
        } catch (uriSyntaxException: URISyntaxException) {
            MelsadexLog.w("BrowserUtils", "Error during deeplink open: " + url + "\n " + uriSyntaxException)
        }
        return clicked
    }
}
