/*
 * Returns fixed consent-mode strings, and every method except consentFromTemplateEvent ignores
 * input and yields a constant literal.
 */
package app.tracking6

import piano.PianoTemplateEvent

class ConsentModeProvider {
    fun defaultConsent(): String = "default"
    fun emailOnlyConsent(): String = "email_only"
    fun emailOnlyConsentForSubscription(): String = "email_only"
    fun defaultConsentForAnonymous(): String = "default"
    fun emailOnlyConsentForLogin(): String = "email_only"
    /**
     * When the event or its loginCase is null, this returns "email_only".
     */
    fun consentFromTemplateEvent(pianoTemplateEvent: PianoTemplateEvent?): String =
        pianoTemplateEvent?.loginCase ?: "email_only"
    fun emailOnlyConsentFallback(): String = "email_only"
    fun emailOnlyConsentDefault(): String = "email_only"

    companion object
}
