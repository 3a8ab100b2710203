package zenbefen

import app.extensions.addTo
import app.ui.nav.Resettable
import event.AppEvent
import gl0.n_2
import gm0.e_2
import app.garvomex.HeroModuleModel
import app.garvomex.HeroModuleStartEvent
import app.garvomex.HeroModuleViewModel
import il0.a_2
import il0.b_2
import app.content.HeroModule
import timber.log.Timber
import app.widget4.WidgetModel

internal class HeroModuleRelatedItemsController(
    private val events: n_2<AppEvent>,
    private val widgetControllerActionSubject: e_2<Any>
) : Resettable {

    private val disposables = a_2()

    override fun start() = subscribeToEvents()

    /**
     * After dispose the container cannot accept new subscriptions, so a later start leaves no live
     * subscription.
     */
    override fun stop() {
        disposables.dispose()
    }

    /**
     * Clears existing subscriptions but keeps the container usable, then subscribes afresh.
     */
    override fun reset() {
        disposables.d()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Guards against double subscription: a second start without reset would otherwise emit
        // every toggle twice.
        if (disposables.f() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        val heroModuleEvents = events.ofType(HeroModuleModel::class.java)

        subscribeHeroEvents(heroModuleEvents).addTo(disposables)
    }

    fun subscribeHeroEvents(events: n_2<HeroModuleModel>): b_2 =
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
            viewModel.model.relatedItemModels

        fun getHeroModuleId(viewModel: HeroModuleViewModel): String? =
            (viewModel.module as? HeroModule)?.heroModuleId
    }
}
