package di2

import app.analytics2.TrackEventListener
import app.inappbrowser.InAppBrowserFragment
import app.inappbrowser.InAppBrowserViewModel
import app.links.LinkNavigator
import io.reactivex.rxjava3.core.Scheduler
import no0.e_2
import no0.f_2

fun viewModelModule(): ro0.a_2 = xo0.b_2.b {
    // The view model is registered as a factory inside the scope of InAppBrowserFragment
    val scopeQualifier = to0.d_2(InAppBrowserFragment::class)
    // The definition is bound to the InAppBrowserFragment scope qualifier. Resolution only works
    // inside that scope.
    val scopeDsl = xo0.c_2(scopeQualifier, a())
    val viewModelDefinition = no0.a_2(
        scopeDsl.b(),
        InAppBrowserViewModel::class,
        null,
        { parameters: so0.a_2 ->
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
                i<CommentingRepository>(CommentingRepository::class, null, null).getUrl(),
                i<LinkNavigator>(LinkNavigator::class, null, null),
                i<TrackEventListener>(TrackEventListener::class, null, null),
                i<Scheduler>(Scheduler::class, to0.b_2.b("uiScheduler"), null),
                url,
            )
        },
        e_2.Factory,
        emptyList(),
        f_2(false, false),
    )
    ro0.b_2.a(scopeDsl.a(), viewModelDefinition)
    fo0.a_2.a(viewModelDefinition)
    c().add(scopeQualifier)
}
