/*
 * Bundles the event stream, floating player controller, metadata holder, page navigator and widget
 * view model stream as read-only properties.
 */
package app.di18

import app.events.AppEvent
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.WidgetListViewModel
import io.reactivex.rxjava3.core.Observable
import seldato.pip.SeldaToPipController

/**
 * Plain holder with no behaviour, so the empty body adds nothing.
 */
class PlayerHostDependencies(val events: Observable<AppEvent>, val floatingPlayerController: SeldaToPipController,
                             val metadataProvider: MetadataHolder, val navigationController: PageNavigator,
                             val screenViewModelsObservable: Observable<WidgetListViewModel>) {
}
