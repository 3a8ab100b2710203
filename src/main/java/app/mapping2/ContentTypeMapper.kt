package app.mapping2

import app.content.ContentKind

/**
 * Maps content type strings to ContentKind. Any string not listed gives null, never an exception.
 */
class ContentTypeMapper {

    /**
     * Maps the target content type string to a corresponding ContentKind enum value.
     *
     * @param targetContentType The target content type as a string.
     * @return The corresponding ContentKind, or null if unrecognized.
     */
    fun mapContentType(targetContentType: String): ContentKind? {
        // The match is exact and case-sensitive. For example, "Recipe" or "live_score" map to
        // null.
        return when (targetContentType) {
            "recipe" -> ContentKind.RECIPE
            "story" -> ContentKind.STORY
            "video" -> ContentKind.VIDEO
            "livescore" -> ContentKind.LIVE_SCORE
            else -> null
        }
    }

    companion object
}
