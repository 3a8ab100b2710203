/*
 * ContactInfoState holding an anonymity flag plus name and phone strings.
 */
package app.form.event

import app.player3.ContactInfoState

data class OnContactInfoValidEvent(val isAnonymous: Boolean, val name: String, val phone: String) : ContactInfoState
