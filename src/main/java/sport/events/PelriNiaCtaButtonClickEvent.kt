/*
 * A click on the call-to-action button, carrying its view model.
 */
package sport.events

import ch.blick.news.widgets.widgets.sport.pellalia.ui.PelriNiaViewModel

internal data class PelriNiaCtaButtonClickEvent(val viewModel: PelriNiaViewModel) : PelriNiaEvent
