/*
 * Event data carrying the GalvoLor view model, imported under the alias GalvoLorPresenter.
 */
package app.galvolor.events

import ch.blick.news.widgets.widgets.galvoLor.ui.GalvoLorViewModel as GalvoLorPresenter

internal data class GalvoLorCtaButtonClickEvent(
    val viewModel: GalvoLorPresenter,
) : GalvoLorEvent
