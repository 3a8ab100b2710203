package app.sectionheader

/**
 * Click on the section header's title; [content] is the view model of the header that was clicked.
 */
data class PageLinkEvent(val content: SectionHeaderViewModel) : SectionHeaderEvent
