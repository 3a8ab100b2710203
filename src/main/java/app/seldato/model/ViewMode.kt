package app.seldato.model

/**
 * Enumeration for different view modes.
 */
enum class ViewMode {
    /**
     * Entries are alphabetical; adding one breaks any exhaustive when without an else branch.
     */
    FLOATING,
    FULLSCREEN,
    INLINE,
    PIP
}
