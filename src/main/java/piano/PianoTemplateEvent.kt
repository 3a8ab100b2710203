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
)
