package app.html

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import app.extensions.peekOrNull
import app.extensions.popOrNull
import logging.Logger
import app.resources.ResourceProvider
import ch.blick.news.base.ui.html.spans.TypographyHeadingsSmallSpan
import ch.blick.news.base.ui.html.spans.TypographyHeadingsXSmallSpan
import ch.blick.news.fr.R
import display.DensityConverter
import java.util.Stack
import org.xml.sax.XMLReader

/**
 * Abstract ListTag has two specific implementations:
 * 1. [UnorderedListTag] -> for <ul_custom> tags
 * 2. [OrderedListTag] -> for <ol_custom> tags
 */
class HtmlTagHandler(
    private val context: Context,
    private val dpPxConverter: DensityConverter,
    private val resourcesProvider: ResourceProvider,
    private val initialTextSizePx: Float,
) : Html.TagHandler {

    /**
     * Nesting depth of the open lists; its size sets the indentation of each item.
     */
    private val listStack = Stack<ListTag>()

    /**
     * Call this method whenever a tag is encountered in the HTML string.
     *
     * @param opening True if opening tag (i.e. `<p>`), false if closing tag (i.e. `</p>`)
     * @param tag      The name of the tag. E.g. If tag was <xyz>, this value will be "xyz"
     * @param output   The output text (Editable). This will be the `mText` field of [HtmlToSpannedConverter].
     *                 The method should work with this directly.
     * @param xmlReader The XMLReader. This will be the `mReader` field of [HtmlToSpannedConverter].
     */
    override fun handleTag(
        opening: Boolean,
        tag: String,
        output: Editable,
        xmlReader: XMLReader,
    ) {
        when {
            "ul_custom".equals(tag, ignoreCase = true) -> when (opening) {
                true -> listStack.push(UnorderedListTag())
                // An unmatched closing tag finds an empty stack and is ignored instead of
                // throwing.
                false -> listStack.popOrNull()
            }
            "ol_custom".equals(tag, ignoreCase = true) -> when (opening) {
                true -> listStack.push(OrderedListTag())
                false -> listStack.popOrNull()
            }
            "li_custom".equals(tag, ignoreCase = true) -> when (opening) {
                // Items outside any list get no marker and no margin.
                true -> listStack.peekOrNull()?.startItem(text = output)
                false -> listStack.peekOrNull()?.applyLeadingMargin(
                    text = output,
                    indentation = listStack.size
                )
            }
            "weak_custom".equals(tag, ignoreCase = true) -> handleWeakTag(opening, output)

            tag.isSmallHeadingTag() -> handleHeadingSmall(opening, output)
            tag.isMediumHeadingTag() -> handleHeadingXSmall(opening, output)
            "sub_custom".equals(tag, ignoreCase = true) -> {
                // Sub and superscript text is drawn at 60 % of the base size, e.g. 20 px becomes
                // 12 px.
                applySpan(opening, output, SubscriptSpan(null, textSizePx = initialTextSizePx * 0.6f))
            }
            "sup_custom".equals(tag, ignoreCase = true) -> {
                applySpan(opening, output, SuperscriptSpan(null, textSizePx = initialTextSizePx * 0.6f))
            }
            else -> {
                Logger.instance.log("Found an unsupported tag $tag")
            }
        }
    }

    private fun String.isSmallHeadingTag() = "h1_custom".equals(this, ignoreCase = true) ||
            "h2_custom".equals(this, ignoreCase = true) ||
            "h3_custom".equals(this, ignoreCase = true)

    private fun String.isMediumHeadingTag() = "h4_custom".equals(this, ignoreCase = true) ||
            "h5_custom".equals(this, ignoreCase = true) ||
            "h6_custom".equals(this, ignoreCase = true)

    private fun handleHeadingSmall(
        opening: Boolean,
        output: Editable,
    ) {
        val headingSpan = TypographyHeadingsSmallSpan(context = context)
        // A newline is added on both the opening and the closing tag, so the heading stands on its
        // own line.
        output.append('\n')
        applySpan(opening, output, headingSpan)
    }

    private fun handleHeadingXSmall(
        opening: Boolean,
        output: Editable,
    ) {
        val headingSpan = TypographyHeadingsXSmallSpan(context = context)
        output.append('\n')
        applySpan(opening, output, headingSpan)
    }

    private fun handleWeakTag(
        opening: Boolean,
        output: Editable,
    ) {
        // Without a resolved colour no span is set, for the opening tag and the closing tag alike.
        resourcesProvider.getColorRes(R.color.custom_tag_handler_green)?.let { color ->
            applySpan(opening, output, ForegroundColorSpan(color))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun applySpan(
        opening: Boolean,
        output: Editable,
        span: CharacterStyle,
    ) {
        val length = output.length
        if (opening) {
            // An empty mark at the current end records where the tag opened; the closing tag
            // replaces it.
            output.setSpan(span, length, length, Spanned.SPAN_MARK_MARK)
        } else {
            // Looks the mark up by the span class, so it only pairs with an opening of the same
            // kind.
            val mark = findSpan(output, span.javaClass as Class<Any>)
            val where = output.getSpanStart(mark)
            output.removeSpan(mark)
            // An empty element gets no span.
            if (where != length) {
                output.setSpan(span, where, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Finds the last span of the given kind that is still an empty mark
     * ([Spanned.SPAN_MARK_MARK]), i.e. the one set for the opening tag.
     *
     * @param text the text to search
     * @param kind class of the span to look for
     * @param <T> type of the span to look for
     *
     * @return the found span, or null
     */
    private fun <T> findSpan(text: Editable, kind: Class<T>): Any? {
        val spans = text.getSpans(0, text.length, kind)
        var i = spans.size
        // Walks from the end so the innermost, most recently opened mark of that kind is found
        // first.
        while (i > 0) {
            i--
            if (text.getSpanFlags(spans[i]) == Spanned.SPAN_MARK_MARK) return spans[i]
        }
        return null
    }


    /**
     * The abstract [ListTag] class is responsible for creating the correct [LeadingMarginSpan]
     * for the given list context. We implement two [ListTag] variants to create either bulleted or
     *  ordered lists (by number)
     */
    inner abstract class ListTag {

        /**
         * Each [ListTag] must implement [createSpans] to create the correct [Span]s for that
         * type of list (bulleted vs. numbered list).
         *
         * @param text the output text
         * @param indentation the current indentation level
         *
         * @return the created [LeadingMarginSpan]s
         */
        abstract fun createSpans(text: Editable, indentation: Int): Array<Any>

        /**
         * Find the [ListTag] markers that were added in [startItem] to find the
         * correct range of text to apply the [Span]s to.
         *
         * @param text the output text
         *
         * @return the found [ListTag]
         */
        private fun findListTag(text: Spanned): ListTag? {
            val listTags: Array<out ListTag> =
                text.getSpans(0, text.length, ListTag::class.java)
            // Returns null when no item was opened in this text.
            if (listTags.isEmpty()) return null
            return listTags[listTags.size - 1]
        }

        /**
         * This method is called when a list item is found (opening `<li_custom>` tag)
         *
         * @param text the output text
         */
        open fun startItem(text: Editable) {
            // Every item starts on a new line, except at the very start of the text.
            if (text.isNotEmpty() && text[text.length - 1] != '\n') {
                text.append("\n")
            }
            val len = text.length
            // The list tag itself serves as the start mark, so the closing tag can find where the
            // item began.
            text.setSpan(this, len, len, Spanned.SPAN_MARK_MARK)
        }

        /**
         * This method is called when the list item is closed (ending `</li_custom>` tag). The text is
         * span-formatted to apply the correct leading margin.
         *
         * @param text the output text
         * @param indentation the current indent level
         */
        fun applyLeadingMargin(
            text: Editable,
            indentation: Int,
        ) {
            if (text.isNotEmpty() && text[text.length - 1] != '\n') {
                text.append("\n")
            }
            // Spans are built before the end is read, so the ordered variant reads its counter
            // before any later item changes it.
            val elements = createSpans(text, indentation)

            val end = text.length
            val insertedListItem = findListTag(text)
            val start = text.getSpanStart(insertedListItem)

            // The mark is removed even when the item is empty, so it cannot pair with a later
            // item.
            text.removeSpan(insertedListItem)
            if (start != end) {
                for (span in elements) {
                    text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    inner class UnorderedListTag : ListTag() {
        override fun createSpans(text: Editable, indentation: Int): Array<Any> {
            var bulletMargin = bulletRadiusPx()
            // From the second level on, the bullet offset loses the width of a default bullet, and
            // each level past the second loses one large margin more.
            if (indentation > 1) {
                bulletMargin = (bulletRadiusPx() -
                        createBulletSpan().getLeadingMargin(true))
                if (indentation > 2) {
                    // Reduce the gap for lists nested deeper than two levels
                    bulletMargin -= largeMarginPx() * (indentation - 2)
                }
            }
            // The gap argument gets the base offset and the radius gets the 3 dp size, so the
            // margin is offset + 6 dp.
            val newSpan = BulletSpan2(bulletMargin, bulletRadius = bulletGapPx())
            return arrayOf<Any>(
                LeadingMarginSpan.Standard((indentation - 1) * largeMarginPx()),
                newSpan
            )
        }
    }

    inner class OrderedListTag @JvmOverloads constructor(
        private var nextIndex: Int = 0,
    ) : ListTag() {
        override fun createSpans(text: Editable, indentation: Int): Array<Any> {
            var orderedListMargin = (largeMarginPx() * (indentation - 1))
            // Items numbered 1 to 9 get extra room to line up with the wider two-digit numbers.
            if (nextIndex < 10) {
                orderedListMargin += smallMarginPx()
            }
            // Past the second level the indentation stops growing: at level 3, 2 large margins
            // minus 1 leave the same margin as level 2.
            if (indentation > 2) {
                orderedListMargin -= largeMarginPx() * (indentation - 2)
            }
            return arrayOf<Any>(LeadingMarginSpan.Standard(orderedListMargin))
        }

        override fun startItem(text: Editable) {
            super.startItem(text)
            // The number is written after the start mark, so it is part of the item's indented
            // text.
            text.append("${nextIndex + 1}. ")
            nextIndex++
        }
    }

    /**
     * Extra margin for ordered list items with a single-digit index.
     */
    private fun smallMarginPx() = dpPxConverter.dpToPx(8f).toInt()

    /**
     * Margin added per indentation level.
     */
    private fun largeMarginPx() = dpPxConverter.dpToPx(12f).toInt()

    /**
     * Base gap of unordered list items.
     */
    private fun bulletRadiusPx() = dpPxConverter.dpToPx(6f).toInt()

    /**
     * Used as the bullet radius in the bullet spans.
     */
    private fun bulletGapPx() = dpPxConverter.dpToPx(3f).toInt()

    private fun createBulletSpan() = BulletSpan2(bulletRadiusPx(), bulletRadius = bulletGapPx())
}
