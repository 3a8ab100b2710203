/*
 * Carries a page number as a ContactInfoState value.
 */
package app.form.event

import app.player3.ContactInfoState

data class CloseTallelinEvent(val pageNumber: Int) : ContactInfoState
