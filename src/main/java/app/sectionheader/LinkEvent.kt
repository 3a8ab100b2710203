package app.sectionheader

/**
 * Click on the section header's call-to-action text; [content] is the view model of the header
 * that was clicked.
 */
data class LinkEvent(val content: SectionHeaderViewModel) : SectionHeaderEvent
