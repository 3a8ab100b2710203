package debugview

import factory.DetailsViewModelFactory
import factory.ListViewModelFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import tracking.factory.TrackingDebugViewEventViewModelFactory

/**
 * Factories of the tracking debug overlay: the presenter provider the news container injects, and
 * the list, details and row view model factories behind it.
 */
fun debugViewModule(): Module = module {
    factory { TrackingDebugViewEventViewModelFactory(get()) }
    factory { DetailsViewModelFactory(get()) }
    factory {
        ListViewModelFactory(
            get(named("computationScheduler")),
            get(),
            get(),
            get(named("uiScheduler")),
        )
    }
    factory {
        DebugViewCommandProvider(
            get(named("computationScheduler")),
            get(),
            get(),
            get(named("uiScheduler")),
        )
    }
}
