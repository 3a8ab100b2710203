package app.ui.nav

/**
 * Enum representing the different types of click events.
 *
 * This enum is used to categorize events.
 */
enum class ClickType {

    /**
     * Represents an event related to bites.
     */
    BITES,
    /**
     * Represents a click event related to bites.
     */
    BITES_CLICK,

    /**
     * Represents an event related to a video.
     */
    VIDEO
}
