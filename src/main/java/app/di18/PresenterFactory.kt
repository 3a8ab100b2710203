/*
 * Assembles a HomeEventTracker from an event stream at parameter position 0 and a MetadataHolder
 * at position 1, and resolves the other trackers and the computation scheduler from the scope.
 * ScreenViewModelFactory supplies these two values in this order. The holder is used twice: as the
 * tracker's metadata provider and as the parameter for the PianoEventTracker definition.
 */
package app.di18

import analytics.tracking.PageTracker
import app.analytics4.MyServicesTracker
import app.events.AppEvent
import app.analytics4.TabBarTracker
import app.ui.nav.AnalyticsActions
import app.ui.nav.MetadataHolder
import ui.home.tracking.HomeEventTracker
import io.reactivex.rxjava3.core.Observable
import piano.tracking.PianoEventTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Factory for the home event tracker; parameters are the event stream and the [MetadataHolder].
 *
 * Returns: [HomeEventTracker]
 */
class PresenterFactory : Function2<Scope, ParametersHolder, HomeEventTracker> {

  override fun invoke(factory: Scope, parametersHolder: ParametersHolder): HomeEventTracker {
    val (loadSignal: Observable<AppEvent>) = parametersHolder
    val metadataHolder = parametersHolder.component2<MetadataHolder>()
    val pageTracker = factory.get<TabBarTracker>()
    // The Piano tracker is built around the same MetadataHolder instance that this tracker
    // receives as its metadata provider.
    val pianoEventTracker = factory.get<PianoEventTracker>(parameters = { parametersOf(metadataHolder) })
    val analyticsActions = factory.get<AnalyticsActions>()
    val myServicesTracker = factory.get<MyServicesTracker>()

    // PageTracker is constructed here around the resolved AnalyticsActions rather than taken from
    // the scope.
    return HomeEventTracker(
        bottomNavigationTracker = pageTracker,
        events = loadSignal,
        computationScheduler = factory.get(qualifier = named("computationScheduler")),
        homeTracker = PageTracker(analyticsActions),
        metadataProvider = metadataHolder,
        weldeRexEventDispatcher = pianoEventTracker,
        userPopupWindowTracker = myServicesTracker
    )
  }

  companion object {
    val instance = PresenterFactory()
  }
}
