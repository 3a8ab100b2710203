/*
 * Reads the default WebView user agent on first access and caches it.
 */
package app.useragent

import android.content.Context
import android.webkit.WebView

class UserAgentProvider(private val context: Context) {

   val userAgent: String by lazy {
      WebView(context).settings.userAgentString
   }

}
