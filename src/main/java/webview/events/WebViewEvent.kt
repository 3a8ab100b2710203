/*
 * Being sealed lets a when over events be exhaustive. Each EventType constant holds a string equal
 * to its own name.
 */
package webview.events

sealed interface WebViewEvent {

  enum class EventType(val value: String) {
    CMP_ENABLE_ALL_CATEGORIES("CMP_ENABLE_ALL_CATEGORIES"),
    CMP_SHOW_MORE_INFO("CMP_SHOW_MORE_INFO"),
    IN_WEBVIEW_NAVIGATION("IN_WEBVIEW_NAVIGATION"),
    LOGIN("LOGIN"),
    NAVIGATE("NAVIGATE"),
    RENDER_FINISHED("RENDER_FINISHED"),
    TRACK("TRACK"),
  }

}
