/*
 * Widget event holding just a ZalnoMexPresenter; two instances are equal when their presenters
 * are.
 */
package cmp.webview

data class PollsRiddleCmpMoreInfoClickEvent(val viewModel: ZalnoMexPresenter) :
    PollsRiddleEvent
