package app.format2

import extensions.wrapHyphenWithMarks
import androidx.core.text.HtmlCompat

class HtmlTextFormatter {

    fun toPlainText(content: String): String {
        val firstLine = extractFirstLine(content)
        val withoutEntities = unescapeHtml(firstLine)
        return withoutEntities.wrapHyphenWithMarks()
    }

    /**
     * Drops paragraph tags and treats paragraph ends as breaks. "<p>A </p><p>B</p>" becomes
     * "A<br/>B<br/>" and returns "A"; with no break the whole trimmed text is returned.
     */
    fun extractFirstLine(content: String): String {
        val contentFixed = content
            .replace("<p>", "")
            .replace(" </p>", "<br/>")
            .replace("</p>", "<br/>")
            .trim()

        return contentFixed
            .substring(0, contentFixed.indexOf("<br/>").takeIf { it != -1 } ?: contentFixed.length)
    }

    /**
     * Null input gives an empty string.
     */
    fun unescapeHtml(html: String?): String = if (html == null) "" else HtmlCompat.fromHtml(html, 0).toString()


    companion object Factory
}
