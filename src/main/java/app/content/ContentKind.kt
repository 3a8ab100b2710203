package app.content

/**
 * The kind of content a teaser leads to.
 */
enum class ContentKind { LIVE_SCORE, RECIPE, STORY, VIDEO }
