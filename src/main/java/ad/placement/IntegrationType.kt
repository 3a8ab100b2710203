package ad.placement

/**
 * The possible integration types that outstream ad could take in [RecyclerView], [ScrollView] or [WebView]
 */
enum class IntegrationType(val type: String) {
    /**
     * The type string is what setIntegrationType passes to the ad core.
     */
    SCROLLVIEW("scrollView"),
    RECYCLERVIEW("recyclerView"),
    WEBVIEW("webView"),
    UNKNOWN("unknown")
}
