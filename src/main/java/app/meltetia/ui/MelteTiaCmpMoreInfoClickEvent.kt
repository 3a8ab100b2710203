/*
 * Value-compared event type carrying only its originating HearkenWidgetPresenter.
 */
package app.meltetia.ui

internal data class MelteTiaCmpMoreInfoClickEvent(val viewModel: HearkenWidgetPresenter) : MelteTiaEvent
