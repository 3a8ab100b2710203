package app.util2

/** True for the config flag values "true" (any case) and "1"; null and anything else is false. */
internal fun String?.isTrueFlag(): Boolean = this != null && (equals("true", ignoreCase = true) || this == "1")

/** Null-safe [CharSequence.isNotBlank]: false for null. */
internal fun String?.isNotBlank(): Boolean = !isNullOrBlank()

/** Null-safe [CharSequence.isNotEmpty]: false for null. */
internal fun String?.isNotEmpty(): Boolean = !isNullOrEmpty()

/** Splits a comma separated value ("a, b,c") into its trimmed, non-empty parts. */
internal fun String.splitByComma(): List<String> = split(",").map { it.trim() }.filter { it.isNotEmpty() }

/** Joins the values with commas after removing every whitespace character from each one. */
internal fun List<String>.joinWithoutWhitespace(): String =
    joinToString(",") { value -> value.filterNot { it.isWhitespace() } }

/** The items one per line, numbered from 1 ("1. first\n2. second"), for log output. */
internal val List<*>.numberedList: String
    get() = mapIndexed { index, item -> "${index + 1}. $item" }.joinToString("\n")

/**
 * Custom keywords as single values where a key has exactly one value, the list otherwise, so
 * they can be merged into the keyword map read by the ad requests.
 */
internal fun Map<String, List<String>>.flattenParams(): Map<String, Any> =
    mapValues { (_, values) -> if (values.size == 1) values.first() else values }
