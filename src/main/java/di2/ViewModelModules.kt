package di2

import app.analytics2.TrackEventListener
import app.inappbrowser.InAppBrowserFragment
import app.inappbrowser.InAppBrowserViewModel
import app.links.LinkNavigator
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import io.reactivex.rxjava3.core.Scheduler

fun viewModelModule(): org.koin.core.module.Module = org.koin.dsl.module {
    // The view model is registered as a factory inside the scope of InAppBrowserFragment
    val scopeQualifier = org.koin.core.qualifier.TypeQualifier(InAppBrowserFragment::class)
    // The definition is bound to the InAppBrowserFragment scope qualifier. Resolution only works
    // inside that scope.
    val scopeDsl = org.koin.dsl.ScopeDSL(scopeQualifier, definitions)
    val viewModelDefinition = org.koin.core.definition.BeanDefinition(
        scopeDsl.scopeQualifier,
        InAppBrowserViewModel::class,
        null,
        { parameters: org.koin.core.parameter.ParametersHolder ->
            val url = androidx.appcompat.widget.c_2.f(
                this,
                "\$this\$viewModel",
                parameters,
                "<name for destructuring parameter 0>",
                String::class.java,
                0,
            ) as String
            // Dependencies are resolved on every creation. The scheduler is the one qualified as
            // "uiScheduler".
            InAppBrowserViewModel(
                get<CommentingRepository>(CommentingRepository::class, null, null).getUrl(),
                get<LinkNavigator>(LinkNavigator::class, null, null),
                get<TrackEventListener>(TrackEventListener::class, null, null),
                get<Scheduler>(Scheduler::class, org.koin.core.qualifier.named("uiScheduler"), null),
                url,
            )
        },
        Kind.Factory,
        emptyList(),
        Options(false, false),
    )
    org.koin.core.module.addDefinition(scopeDsl.definitions, viewModelDefinition)
    fo0.a_2.a(viewModelDefinition)
    scopes.add(scopeQualifier)
}
