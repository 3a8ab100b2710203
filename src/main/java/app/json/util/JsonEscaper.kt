package app.json.util

/**
 * A lookup table that contains the escape sequence that corresponds to the Ascii character at
 * the index in the table.
 */
private val ESCAPE_TABLE = arrayOfNulls<String>(93).apply {
    // Every control character below 0x20 gets a four-digit hex escape first. The shorter escapes
    // set below then overwrite some of these entries, so this loop must run before them.
    var i = 0
    while (i < 0x20) {
        this[i] =
            "\\u" + toHexDigit(i shr 12) + toHexDigit(i shr 8) + toHexDigit(i shr 4) + toHexDigit(
                i
            )
        i++
    }
    this[0x22] = "\\\""
    this[0x5c] = "\\\\"
    this[0x09] = "\\t"
    this[0x08] = "\\b"
    this[0x0a] = "\\n"
    this[0x0d] = "\\r"
    this[0x0c] = "\\f"
}

/**
 * A lookup table that contains flags indicating if the character at the index needs to be
 * escaped in a JSON string
 */
private val ESCAPE_FLAGS = ByteArray(93).apply {
    var i = 0
    while (i < 0x20) {
        this[i] = 1
        i++
    }
    this[0x22] = 0x22
    this[0x5c] = 0x5c
    this[0x09] = 0x74
    this[0x08] = 0x62
    this[0x0a] = 0x6e
    this[0x0d] = 0x72
    this[0x0c] = 0x66
}

/**
 * Writes value as a quoted JSON string. Characters with no table entry, including every code at or
 * above the table size, are copied as they are.
 */
internal fun StringBuilder.escapeJsonString(value: String) {
    append('\"')

    var writeStartPos = 0
    var readPos = 0
    val len = value.length
    while (readPos < len) {
        val ch = value[readPos++]
        // The bounds check must come before the lookup, because the table covers only the first 93
        // codes.
        if (ch.code < ESCAPE_TABLE.size && ESCAPE_TABLE[ch.code] != null) {
            // Flushes the unescaped run before the current character. readPos has already moved
            // past it, hence readPos - 1.
            append(value, writeStartPos, readPos - 1)
            append(ESCAPE_TABLE[ch.code])
            writeStartPos = readPos
        }
    }
    // When nothing was escaped, the whole string is appended in one call instead of as a range.
    if (writeStartPos != 0) {
        append(value, writeStartPos, value.length)
    } else {
        append(value)
    }
    append('\"')
}

private fun toHexDigit(i: Int): Char {
    // Only the low four bits are used, so shifted inputs give one hex digit each. For example,
    // 0x1f shr 4 gives '1'.
    val i = i and 0xf
    return if (i < 10) {
        '0' + i
    } else {
        'a' + (i - 0xa)
    }
}
