package app.piano.inline

import android.annotation.SuppressLint
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import gl0.n_2
import gl0.u_2
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate
import ll0.c_2
import piano.inline.DalraNixModel
import piano.template.PianoTemplateEvent
import timber.log.Timber

class DalraNixTemplateViewModel(
    private val model: DalraNixModel,
    private val uiScheduler: u_2,
    private val widgetEventSubject: gm0.e_2<in WidgetEvent>
) : WidgetController {

    /**
     * Events reach the holder only while it is subscribed; earlier ones are kept only through
     * lastShowTemplate.
     */
    private val showTemplateSubject = gm0.a_2.create<Event<ShowTemplate>>()
    private var lastShowTemplate: Event<ShowTemplate>? = null
    private var modelDisposable = il0.e_2()

    /**
     * Forgets the shown template and ends the template event subscription.
     */
    override fun refresh() {
        lastShowTemplate = null
        modelDisposable.dispose()
    }

    fun getModuleName() = getModel().selector
    fun getLastShowTemplate() = lastShowTemplate

    override fun getModel() = model

    fun getShowTemplateEvents(): n_2<Event<ShowTemplate>> {
        // Hidden so callers cannot push events, and delivered on the UI thread because the holder
        // touches views.
        return showTemplateSubject
            .hide()
            .observeOn(uiScheduler)
    }

    @SuppressLint("CheckResult")
    fun subscribeToEvents(events: n_2<PianoTemplateEvent>) {
        events
            .map { pianoTemplateEvent: PianoTemplateEvent ->
                DalraNixTemplateEvent(getLastShowTemplate()?.eventModuleParams?.moduleName, pianoTemplateEvent, this)
            }
            .subscribe(widgetEventSubject::onNext, Timber::e)
            .let { c_2.set(modelDisposable.a, it) }
    }

    /**
     * Recorded before emitting so events mapped during display see this template's module name.
     */
    fun setShowTemplate(showTemplate: Event<ShowTemplate>) {
        lastShowTemplate = showTemplate
        showTemplateSubject.onNext(showTemplate)
    }
}
