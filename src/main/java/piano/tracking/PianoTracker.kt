package piano.tracking

import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions
import app.ui.nav.AppComponents
import ch.blick.news.news.data.page.Metadata
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.NonSite
import io.piano.android.composer.model.events.ShowTemplate
import piano.PianoTemplateEvent

/**
 * Sends Piano template and experience events to analytics, with the page metadata they happened
 * on. Template parameters use the same names as the checkout events.
 */
class PianoTracker(
    @Suppress("UNUSED_PARAMETER") configuration: AppComponents,
    private val tracker: AnalyticsActions,
) {

    /** A template event without a module interaction, for example a close click. */
    fun trackPianoEvent(metadata: Metadata?, moduleName: String?, pianoTemplateEvent: PianoTemplateEvent) {
        track(pianoTemplateEvent.eventName ?: EVENT_PIANO, metadata, templateParams(moduleName, pianoTemplateEvent))
    }

    /** A click on an element of a template module: what was clicked goes along. */
    fun trackPianoModuleEvent(metadata: Metadata?, moduleName: String?, pianoTemplateEvent: PianoTemplateEvent) {
        val params = templateParams(moduleName, pianoTemplateEvent) + mapOf(
            "element" to pianoTemplateEvent.clickElement,
            "button_text" to pianoTemplateEvent.buttonText,
            "target_url" to pianoTemplateEvent.targetUrl,
        )
        track(pianoTemplateEvent.eventName ?: EVENT_PIANO, metadata, params)
    }

    /** A template event about an offer (a purchase): the offer and term go along. */
    fun trackPianoTemplateEvent(metadata: Metadata?, moduleName: String?, pianoTemplateEvent: PianoTemplateEvent) {
        val params = templateParams(moduleName, pianoTemplateEvent) + mapOf(
            "piano_offer_id" to pianoTemplateEvent.offerId,
            "piano_term_id" to pianoTemplateEvent.termId,
        )
        track(pianoTemplateEvent.eventName ?: EVENT_PIANO, metadata, params)
    }

    /** A non-site action of the experience; its module name ("track_...") names the event. */
    fun trackNonSiteEvent(metadata: Metadata?, nonSiteEvent: Event<NonSite>) {
        val module = nonSiteEvent.eventModuleParams
        track(module.moduleName, metadata, mapOf("piano_module_id" to module.moduleId))
    }

    /** A template shown over the page (modal). */
    fun trackOverlayShown(metadata: Metadata?, showTemplateEvent: Event<ShowTemplate>) {
        track(EVENT_OVERLAY_SHOWN, metadata, showTemplateParams(showTemplateEvent))
    }

    /** Any template shown, inline or modal. */
    fun trackShowTemplate(metadata: Metadata?, showTemplateEvent: Event<ShowTemplate>) {
        val params = showTemplateParams(showTemplateEvent) +
            ("piano_display_mode" to showTemplateEvent.eventData.displayMode?.name?.lowercase())
        track(EVENT_SHOW_TEMPLATE, metadata, params)
    }

    /** A variable the experience set for the reader (e.g. a test group), kept on later events. */
    fun setCustomVariable(key: String, value: String) {
        tracker.onCustomParam(key, value)
    }

    private fun track(name: String, metadata: Metadata?, params: Map<String, Any?>) {
        tracker.onPianoEvent(FirebaseTrackingEvent(name, params), metadata)
    }

    private fun templateParams(moduleName: String?, pianoTemplateEvent: PianoTemplateEvent): Map<String, Any?> =
        mapOf(
            "piano_module" to moduleName,
            "piano_experience_id" to pianoTemplateEvent.experienceId,
            "piano_template_id" to pianoTemplateEvent.templateId,
            "piano_template_variant_id" to pianoTemplateEvent.templateVariantId,
        )

    private fun showTemplateParams(showTemplateEvent: Event<ShowTemplate>): Map<String, Any?> =
        mapOf(
            "piano_module" to showTemplateEvent.eventModuleParams.moduleName,
            "piano_module_id" to showTemplateEvent.eventModuleParams.moduleId,
            "piano_template_id" to showTemplateEvent.eventData.templateId,
        )

    private companion object {
        const val EVENT_PIANO = "piano_event"
        const val EVENT_OVERLAY_SHOWN = "piano_overlay_shown"
        const val EVENT_SHOW_TEMPLATE = "piano_show_template"
    }
}
