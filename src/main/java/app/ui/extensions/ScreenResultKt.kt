/*
 * Decides whether a screen result stands alone, based on the result it was opened from.
 */
package app.ui.extensions

import ch.blick.news.news.interfaces.CydeVoScreenResult
import ch.blick.news.news.interfaces.BlickScreenResult
import ch.blick.news.news.interfaces.InAppBrowserWebViewScreenResult

fun BlickScreenResult.isStandalone(): Boolean {
  // CydeVo and browser results count as standalone only when preceded by a result of neither type,
  // and every other result is standalone.
  return when (this) {
    is CydeVoScreenResult -> previousScreenResult != null && previousScreenResult !is CydeVoScreenResult && previousScreenResult !is InAppBrowserWebViewScreenResult
    is InAppBrowserWebViewScreenResult -> previousScreenResult != null && previousScreenResult !is CydeVoScreenResult && previousScreenResult !is InAppBrowserWebViewScreenResult
    else -> true
  }
}
