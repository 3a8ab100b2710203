package app.di18

import app.analytics4.GenericEventTracker
import app.analytics4.TeaserTracker
import app.events.AppEvent
import app.player.FloatingPlayerController
import app.ui.nav.Dismissible
import app.ui.nav.Marker
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.WidgetListViewModel
import gl0.n_2
import gm0.e_2

/**
 * Holds screen collaborators together; all properties are read-only references fixed at
 * construction, and both subjects plus both n_2 streams are shared with whoever supplied them.
 */
class ScreenDependencies(
    val cmpRepository: Dismissible,
    val events: n_2<AppEvent>,
    val floatingPlayerController: FloatingPlayerController,
    val metadataProvider: MetadataHolder,
    val navigationController: PageNavigator,
    val screenViewModelsObservable: n_2<WidgetListViewModel>,
    val teaserTracker: TeaserTracker,
    val webViewTracker: GenericEventTracker,
    val widgetControllerActionSubject: e_2<Any>,
    val widgetControllerEventSubject: e_2<Marker>,
)
