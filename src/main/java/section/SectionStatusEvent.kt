package section

import app.page.Page

/**
 * Sent for every section page the screen loads, the first one and the following ones; status is
 * the loaded page, whose pagination tells which page of the section it is.
 */
data class SectionStatusEvent(val status: Page) : SectionViewModelEvent
