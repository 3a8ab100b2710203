/*
 * Two values, held in PlayerState's nullable recommendationsShownReason field.
 */
package app.seldato.model

enum class RecommendationsShownReason {
    BUTTON_CLICK,
    VIDEO_END,
}
