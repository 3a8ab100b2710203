/*
 * Form event carrying whether the community content form is valid.
 */
package community.form

import app.player3.FormEvent

data class CommunityContentFormValidationEvent(
    val isFormValid: Boolean
) : FormEvent
