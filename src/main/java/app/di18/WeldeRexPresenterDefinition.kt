/*
 * Koin definition that builds a WeldeRexPresenter from three values supplied by the caller and
 * several trackers taken from the scope. The metadata source is used twice. The presenter gets it
 * unwrapped as metadataProvider. Wrapped in LoadedPageMetadata, it is the only parameter for the
 * PianoEventTracker lookup. An AnalyticsTracker is constructed here rather than resolved, so each
 * presenter gets its own section tracker.
 */
package app.di18

import analytics2.AnalyticsTracker
import app.analytics4.MyServicesTracker
import app.analytics4.TabBarTracker
import app.hero.PathClassifier
import app.hero.UrlQueryParamsProvider
import app.ui.nav.AnalyticsActions
import app.ui.nav.LoadedPageMetadata
import app.ui.nav.MetadataSource
import app.events.AppEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import piano.tracking.PianoEventTracker
import org.koin.core.parameter.ParametersHolder
import tracking6.WeldeRexPresenter
import org.koin.core.scope.Scope

/**
 * Expects three positional parameters: index 0 is the screen's Observable<AppEvent>, index 1 its MetadataSource
 * and index 2 is the context string.
 */
object WeldeRexPresenterDefinition : (Scope, ParametersHolder) -> WeldeRexPresenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WeldeRexPresenter {
        val observable = parameters.get<Observable<AppEvent>>(0)
        val metadataSource = parameters.get<MetadataSource>(1)
        val metadataHolder = LoadedPageMetadata(metadataSource)
        val context = parameters.get<String>(2)
        val tabBarTracker = scope.get<TabBarTracker>(null, null)
        val computationScheduler = scope.get<Scheduler>(org.koin.core.qualifier.named("computationScheduler"), null)
        // The lambda defers building the parameters until Koin creates the PianoEventTracker. The
        // tracker then receives this presenter's metadata wrapper.
        val eventTracker = scope.get<PianoEventTracker>(null, { org.koin.core.parameter.parametersOf(metadataHolder) })
        val articlePathClassifier = scope.get<PathClassifier>(null, null)
        val urlQueryParamsProvider = scope.get<UrlQueryParamsProvider>(null, null)
        val pageEventsTracker = scope.get<AnalyticsActions>(null, null)
        // This is not resolved from the scope. It combines the path classifier, the query-params
        // provider and AnalyticsActions, and it is passed to the presenter as sectionTracker.
        val analyticsTracker = AnalyticsTracker(articlePathClassifier, urlQueryParamsProvider, pageEventsTracker)
        val hubTracker = scope.get<MyServicesTracker>(null, null)
        return WeldeRexPresenter(
            bottomNavigationTracker = tabBarTracker,
            computationScheduler = computationScheduler,
            events = observable,
            metadataProvider = metadataSource,
            path = context,
            weldeRexEventDispatcher = eventTracker,
            sectionTracker = analyticsTracker,
            userPopupWindowTracker = hubTracker
        )
    }
}
