/*
 * Holds a Piano show-template event for one widget and relays that widget's template events to the
 * shared widget event stream. setShowTemplate records and publishes the event, and
 * subscribeToEvents tags each template event with the recorded module name.
 */
package app.piano.inline

import android.annotation.SuppressLint
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate
import piano.inline.DalraNixModel
import piano.PianoTemplateEvent
import timber.log.Timber

class DalraNixTemplateViewModel(
    override val model: DalraNixModel,
    private val uiScheduler: Scheduler,
    private val widgetEventSubject: io.reactivex.rxjava3.subjects.Subject<in WidgetEvent>
) : WidgetController {

    private val showTemplateSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create<Event<ShowTemplate>>()
    private var lastShowTemplate: Event<ShowTemplate>? = null
    /**
     * Holds only the current template-event subscription; setting a new one disposes the previous.
     */
    private var modelDisposable = io.reactivex.rxjava3.disposables.SerialDisposable()

    override fun refresh() {
        // The subject is not reset, so new subscribers to getShowTemplateEvents still receive its
        // last event.
        lastShowTemplate = null
        modelDisposable.set(null)
    }

    fun getModuleName() = model.selector
    fun getLastShowTemplate() = lastShowTemplate

    fun getShowTemplateEvents(): Observable<Event<ShowTemplate>> {
        return showTemplateSubject
            .hide()
            .observeOn(uiScheduler)
    }

    @SuppressLint("CheckResult")
    fun subscribeToEvents(events: Observable<PianoTemplateEvent>) {
        // Module name is read per event, so it is null after refresh until setShowTemplate runs
        // again.
        events
            .map { pianoTemplateEvent: PianoTemplateEvent ->
                DalraNixTemplateEvent(getLastShowTemplate()?.eventModuleParams?.moduleName, pianoTemplateEvent, this)
            }
            .subscribe(widgetEventSubject::onNext, Timber::e)
            .let { modelDisposable.set(it) }
    }

    fun setShowTemplate(showTemplate: Event<ShowTemplate>) {
        lastShowTemplate = showTemplate
        showTemplateSubject.onNext(showTemplate)
    }
}
