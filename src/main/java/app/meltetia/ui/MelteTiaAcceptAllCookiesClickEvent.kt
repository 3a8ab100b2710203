/*
 * Value-compared event type holding the HearkenWidgetPresenter it came from.
 */
package app.meltetia.ui

internal data class MelteTiaAcceptAllCookiesClickEvent(val viewModel: HearkenWidgetPresenter) : MelteTiaEvent
