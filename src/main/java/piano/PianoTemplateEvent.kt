package piano

/**
 * An event a Piano template sends to the app through its JS bridge: the event name, the ids of
 * the template, variant, experience and term, and what the user clicked. Any of them may be
 * absent.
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
)
