/*
 * Value-compared event pairing a reference string with its originating presenter.
 */
package app.meltetia.ui

internal data class MelteTiaRedirectEvent(val reference: String, val viewModel: HearkenWidgetPresenter) : MelteTiaEvent
