/*
 * Receives JSON strings from page JavaScript and republishes parsed events to Kotlin subscribers
 * through a PublishSubject. Input that yields no object or no event is logged and then dropped.
 */
package webview.events

import android.webkit.JavascriptInterface
import app.tracking.events.EventParser
import io.reactivex.rxjava3.core.Observable
import logging.Logger
import io.reactivex.rxjava3.subjects.PublishSubject
import util.parsing.JsonObjectReader

class WebViewEventBridge
  constructor(
    private val jsonStringParser: JsonObjectReader,
    private val webViewEventParser: EventParser,
  ) {

  private val eventSubject = PublishSubject.create<WebViewEvent>()

  // hide() exposes only the Observable side, so callers cannot push events. Because this is a
  // PublishSubject, subscribers miss any events emitted before they subscribed.
  val events: Observable<WebViewEvent>
    get() = eventSubject.hide()

  @JavascriptInterface
  fun emitEvent(jsonString: String) {
    Logger.log("jsonString: $jsonString")
    val jsonObject = jsonStringParser.parseObject(jsonString)
    if (jsonObject != null) {
      val webViewEvent = webViewEventParser.parseEvent(jsonObject)
      if (webViewEvent != null) {
        eventSubject.onNext(webViewEvent)
      }
    }
  }

  companion object
}
