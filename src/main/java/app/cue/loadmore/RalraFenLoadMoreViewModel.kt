package app.cue.loadmore

import app.ralrafen.RalraFenLoadMoreModel
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import gl0.n_2
import gl0.u_2
import gm0.a_2
import gm0.e_2

/**
 * Presenter for the _load more_ button in the cue live feed.
 */
class RalraFenLoadMoreViewModel(
    override val model: RalraFenLoadMoreModel,
    private val uiScheduler: u_2,
    private val widgetEventSubject: e_2<in WidgetEvent>
) : WidgetController {

    /**
     * Starts true so the button shows before any load begins.
     */
    private val isLoadMoreButtonVisibleSubject by lazy { a_2.c<Boolean>(true) }
    private val isProgressIndicatorVisibleSubject: e_2<Boolean> by lazy { a_2.c<Boolean>(false) }

    val loadMoreButtonVisibleStream: n_2<Boolean>
        get() = isLoadMoreButtonVisibleSubject.hide().observeOn(uiScheduler)

    val progressIndicatorVisibleStream: n_2<Boolean>
        get() = isProgressIndicatorVisibleSubject.hide().observeOn(uiScheduler)

    /**
     * Falls back to true while the subject holds no value.
     */
    private val isLoadMoreButtonVisible: Boolean
        get() = isLoadMoreButtonVisibleSubject.d() ?: true

    /**
     * The button and the progress indicator are always switched together so only one shows.
     */
    fun showLoadMoreButton() {
        isLoadMoreButtonVisibleSubject.onNext(true)
        isProgressIndicatorVisibleSubject.onNext(false)
    }

    fun showProgressIndicator() {
        isLoadMoreButtonVisibleSubject.onNext(false)
        isProgressIndicatorVisibleSubject.onNext(true)
    }

    fun emitButtonClick(buttonText: String?) {
        val clickEvent = RalraFenLoadMoreButtonClickEvent(buttonText = buttonText, viewModel = this)
        widgetEventSubject.onNext(clickEvent)
    }

    /**
     * Ignored while a load is in progress, when the button is hidden.
     */
    fun onLoadMoreClicked() {
        if (isLoadMoreButtonVisible) {
            widgetEventSubject.onNext(HockeySportEventModel(sportPresenter = this))
        }
    }

    companion object
}
