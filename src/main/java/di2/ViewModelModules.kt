/*
 * Builds a Koin module that registers InAppBrowserViewModel as a factory inside the scope keyed by
 * InAppBrowserFragment. The bean definition is built by hand with Koin's internal API, which the
 * opt-in above allows. Each resolution creates a new view model from four injected dependencies
 * plus a caller-supplied URL.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package di2

import app.analytics2.TrackEventListener
import app.inappbrowser.InAppBrowserFragment
import app.inappbrowser.InAppBrowserViewModel
import app.links.LinkNavigator
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import app.ui.nav.AppComponents
import io.reactivex.rxjava3.core.Scheduler

fun viewModelModule(): org.koin.core.module.Module = org.koin.dsl.module {
    // The view model is registered as a factory inside the scope of InAppBrowserFragment
    val scopeQualifier = org.koin.core.qualifier.TypeQualifier(InAppBrowserFragment::class)
    val scopeDsl = org.koin.dsl.ScopeDSL(scopeQualifier, this)
    val viewModelDefinition = org.koin.core.definition.BeanDefinition(
        scopeDsl.scopeQualifier,
        InAppBrowserViewModel::class,
        null,
        { parameters: org.koin.core.parameter.ParametersHolder ->
            val url = parameters.elementAt<String>(0, String::class)
            InAppBrowserViewModel(
                get<AppComponents>(AppComponents::class, null, null).playback.getName(),
                get<LinkNavigator>(LinkNavigator::class, null, null),
                get<TrackEventListener>(TrackEventListener::class, null, null),
                get<Scheduler>(Scheduler::class, org.koin.core.qualifier.named("uiScheduler"), null),
                url,
            )
        },
        Kind.Factory,
        emptyList(),
    )
    // Indexing the factory and adding the qualifier to scopes ties this definition to
    // InAppBrowserFragment scopes.
    indexPrimaryType(FactoryInstanceFactory(viewModelDefinition))
    scopes.add(scopeQualifier)
}
