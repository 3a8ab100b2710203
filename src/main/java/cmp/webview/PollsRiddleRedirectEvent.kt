/*
 * Event pairing a reference string with a presenter; both fields decide data-class equality.
 */
package cmp.webview

data class PollsRiddleRedirectEvent(
    val reference: String,
    val viewModel: ZalnoMexPresenter
) : PollsRiddleEvent
