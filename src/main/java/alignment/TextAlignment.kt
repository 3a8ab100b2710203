package alignment

/** The side a block of text is set to. */
enum class TextAlignment {
    LEFT,
    CENTER,
    RIGHT,
}
