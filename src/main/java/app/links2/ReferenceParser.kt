/*
 * Extracts a numeric identifier from a reference string by trying a digits-then-.html match first
 * and falling back to a trailing numeric path segment.
 */
package app.links2

import kotlin.text.Regex

class ReferenceParser {
    // 匹配 数字.html 结构
    // 例如：some/path/123.html -> 返回 123
    private fun extractHtmlName(reference: String): String? {
        // The match is unanchored and takes the first hit, so "a/7.html/9/" gives "7" and
        // "ab42.html" gives "42".
        return HTML_NAME_REGEX.find(reference)?.value?.removeSuffix(".html")
    }

    // 匹配末尾的 /数字/ 路径段
    // 例如：some/path/123/ -> 返回 123
    private fun extractDirectoryName(reference: String): String? {
        return DIRECTORY_NAME_REGEX.find(reference)
            ?.value
            ?.removePrefix("/")
            ?.removeSuffix("/")
    }

    fun parse(reference: String): String? {
        if (reference.isBlank()) return null
        // Blank input gives null; the .html form wins over the directory form.
        return extractHtmlName(reference)
            ?: extractDirectoryName(reference)
    }

    companion object {
        private val HTML_NAME_REGEX = Regex("\\d+\\.html")
        /**
         * Anchored to the end, so "a/123" with no trailing slash also yields "123".
         */
        private val DIRECTORY_NAME_REGEX = Regex("""/\d+/*$""")
    }
}
