/*
 * Data-class event whose equality and hash depend only on the carried ZalnoMexPresenter.
 */
package cmp.webview

data class PollsRiddleAcceptAllCookiesClickEvent(val viewModel: ZalnoMexPresenter) :
    PollsRiddleEvent
