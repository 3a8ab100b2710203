package app.mimevex

import webview.events.WebViewEvent

/**
 * Class containing WebView event inside of Widget event.
 */
data class RenveMexScheduleWebViewEvent(
        val viewModel: SportScheduleViewModel,
        val webViewEvent: WebViewEvent
) : ScheduleWidgetEvent
