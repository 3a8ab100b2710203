package app.di18

import app.analytics4.GenericEventTracker
import app.analytics4.TeaserTracker
import app.events.AppEvent
import seldato.pip.SeldaToPipController
import app.ui.nav.Dismissible
import app.ui.nav.Marker
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.WidgetListViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject

/**
 * Holds screen collaborators together; all properties are read-only references fixed at
 * construction, and both subjects plus both Observable streams are shared with whoever supplied them.
 */
class ScreenDependencies(
    val cmpRepository: Dismissible,
    val events: Observable<AppEvent>,
    val floatingPlayerController: SeldaToPipController,
    val metadataProvider: MetadataHolder,
    val navigationController: PageNavigator,
    val screenViewModelsObservable: Observable<WidgetListViewModel>,
    val teaserTracker: TeaserTracker,
    val webViewTracker: GenericEventTracker,
    val widgetControllerActionSubject: Subject<Any>,
    val widgetControllerEventSubject: Subject<Marker>,
)
