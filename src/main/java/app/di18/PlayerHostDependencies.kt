package app.di18

import app.events.AppEvent
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.WidgetListViewModel
import gl0.n_2
import tv.pip.FloatingPlayerController

/**
 * Holds the values a player host hands to its factories; unlike ScreenDependencies it carries a
 * FloatingPlayerController and screen view model stream.
 */
class PlayerHostDependencies(val events: n_2<AppEvent>, val floatingPlayerController: FloatingPlayerController,
                             val metadataProvider: MetadataHolder, val navigationController: PageNavigator,
                             val screenViewModelsObservable: n_2<WidgetListViewModel>) {
}
