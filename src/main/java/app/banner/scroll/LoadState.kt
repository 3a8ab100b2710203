package app.banner.scroll

/**
 * Load state of the welcome ad: nothing requested or finished, or a request still running.
 */
enum class LoadState {
    NONE,
    LOADING,
}
