package app.sectionheader

/**
 * Click on the section header's partner logo; [content] is the view model of the header that was
 * clicked.
 */
data class SectionTeaserEvent(val content: SectionHeaderViewModel) : SectionHeaderEvent
