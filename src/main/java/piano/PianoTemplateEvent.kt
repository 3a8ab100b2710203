package piano

/**
 * An event a Piano template sends to the app through its JS bridge: the event name, the ids of
 * the template, variant, experience, offer and term, what the user clicked, and the consent mode
 * the template asks for. Any of them may be absent.
 */
data class PianoTemplateEvent(
    val buttonText: String?,
    val clickElement: String?,
    val eventName: String?,
    val experienceId: String?,
    val loginCase: String?,
    val targetUrl: String?,
    val templateId: String?,
    val templateVariantId: String?,
    val termId: String?,
    val offerId: String? = null,
    val consentMode: String? = null,
) {
    /** The event's type as the template names it ("piano_click", "piano_click_close", ...). */
    val eventType: String?
        get() = eventName

    /** The element the event targets ("login", "content", ...). */
    val eventTarget: String?
        get() = clickElement

    /** The link the template asks the app to open, if any. */
    val url: String?
        get() = targetUrl

    val isLinkClick: Boolean
        get() = eventType == "piano_click"

    val isExternalLink: Boolean
        get() = eventType == "external_link"

    val isCloseRequested: Boolean
        get() = eventType == "piano_click_close"

    val isLoginRequest: Boolean
        get() = eventTarget == "login"

    /** The template reports a finished login ("login_success"). */
    val isLoginSuccess: Boolean
        get() = eventType == "login_success"

    /** A close of the template's checkout step: the purchase went through. */
    val isCheckoutComplete: Boolean
        get() = eventTarget == "checkout"
}
