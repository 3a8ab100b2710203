/*
 * Escapes text so it can sit inside a quoted JavaScript string literal.
 */
package app.jsengine

object JsStringEscaper {

    fun escape(string: String): String {
        // Matches both quote marks, backslash, CR, LF and the two Unicode line and paragraph
        // separators; for example, it's becomes it\'s and a newline becomes backslash-n.
        val pattern = Regex("[\"'\\\\\\n\\r\\u2028\\u2029]")
        return pattern.replace(string) { matchResult: MatchResult ->
            when (val replacement = matchResult.value) {
                "\"", "'", "\\" -> "\\$replacement"
                "\n" -> "\\n"
                "\r" -> "\\r"
                "\u2028" -> "\\u2028"
                "\u2029" -> "\\u2029"
                else -> matchResult.value
            }
        }
    }
}
