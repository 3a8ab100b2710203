/*
 * Listens on the app's event stream for hero module start events. For each one, it sends the
 * module's collapsible related widget models and its id to the widget controller action subject as
 * a ToggleHeroModuleRelatedItems event. Events whose widget mode is not a HeroModule, or whose id
 * is null or blank, are dropped. start subscribes once, stop clears the subscription, and reset
 * clears it and then subscribes again; disposables also serves as the guard against a second
 * subscription.
 */
package zenbefen

import app.extensions.addTo
import app.ui.nav.Resettable
import app.events.AppEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject
import app.garvomex.HeroModuleModel
import app.garvomex.HeroModuleStartEvent
import app.garvomex.HeroModuleViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.content.HeroModule
import timber.log.Timber
import app.widget4.WidgetModel

internal class HeroModuleRelatedItemsController(
    private val events: Observable<AppEvent>,
    private val widgetControllerActionSubject: Subject<Any>
) : Resettable {

    private val disposables = CompositeDisposable()

    override fun start() = subscribeToEvents()

    override fun stop() {
        disposables.clear()
    }

    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // A leftover subscription, even one ended by an error, blocks a new subscription until
        // stop or reset clears it.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        val heroModuleEvents = events.ofType(HeroModuleModel::class.java)

        subscribeHeroEvents(heroModuleEvents).addTo(disposables)
    }

    /**
     * The filter lets only non-blank ids through, so the !! in the subscriber never throws; an
     * error is logged and ends the subscription.
     */
    fun subscribeHeroEvents(events: Observable<HeroModuleModel>): Disposable =
        events.ofType(HeroModuleStartEvent::class.java)
            .map { it.viewModel }
            .filter { getHeroModuleId(it).isNullOrBlank().not() }
            .subscribe(
                { emitToggleRelatedItems(getRelatedItemModels(it), getHeroModuleId(it)!!) },
                Timber::e
            )

    fun emitToggleRelatedItems(
        collapsibleRelatedItemModels: List<WidgetModel>,
        heroModuleId: String
    ) {
        val event = HeroModuleEvent.ToggleHeroModuleRelatedItems(collapsibleRelatedItemModels, heroModuleId)
        widgetControllerActionSubject.onNext(event)
    }

    companion object {
        fun getRelatedItemModels(viewModel: HeroModuleViewModel): List<WidgetModel> =
            viewModel.model.collapsibleWidgetModels

        fun getHeroModuleId(viewModel: HeroModuleViewModel): String? =
            (viewModel.widgetMode as? HeroModule)?.heroModuleId
    }
}
