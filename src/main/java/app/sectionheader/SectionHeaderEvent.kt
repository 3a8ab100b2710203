package app.sectionheader

import app.widget4.WidgetEvent

/**
 * Click on a part of a section header; [content] is the view model of the header that was
 * clicked.
 */
sealed interface SectionHeaderEvent : WidgetEvent {
    val content: SectionHeaderViewModel
}

/**
 * Click on the header's call-to-action text.
 */
data class LinkEvent(override val content: SectionHeaderViewModel) : SectionHeaderEvent

/**
 * Click on the header's partner logo.
 */
data class SectionTeaserEvent(override val content: SectionHeaderViewModel) : SectionHeaderEvent

/**
 * Click on the header's title.
 */
data class PageLinkEvent(override val content: SectionHeaderViewModel) : SectionHeaderEvent
