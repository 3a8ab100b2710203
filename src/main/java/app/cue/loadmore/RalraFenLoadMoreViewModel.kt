/*
 * Holds the load-more button's visibility state and turns clicks and impressions into widget
 * events. Two BehaviorSubjects start with the button shown and the progress hidden, and
 * showLoadMoreButton and showProgressIndicator always set them to opposite values, so one of the
 * two is visible after either call. Views read them through hidden streams observed on the UI
 * scheduler. Events go out on the shared widget event subject with this view model attached, so a
 * receiver can call back into it.
 */
package app.cue.loadmore

import app.ralrafen.RalraFenLoadMoreModel
import loadmore.CueLiveLoadMoreButtonImpressionEvent
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * Presenter for the _load more_ button in the cue live feed.
 */
class RalraFenLoadMoreViewModel(
    override val model: RalraFenLoadMoreModel,
    private val uiScheduler: Scheduler,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

    private val isLoadMoreButtonVisibleSubject by lazy { BehaviorSubject.createDefault<Boolean>(true) }
    private val isProgressIndicatorVisibleSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault<Boolean>(false) }

    val loadMoreButtonVisibleStream: Observable<Boolean>
        get() = isLoadMoreButtonVisibleSubject.hide().observeOn(uiScheduler)

    val progressIndicatorVisibleStream: Observable<Boolean>
        get() = isProgressIndicatorVisibleSubject.hide().observeOn(uiScheduler)

    /**
     * Falls back to true when the subject has no value, matching its default.
     */
    private val isLoadMoreButtonVisible: Boolean
        get() = isLoadMoreButtonVisibleSubject.value ?: true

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

    fun onLoadMoreClicked() {
        if (isLoadMoreButtonVisible) {
            widgetEventSubject.onNext(CueLiveLoadMoreButtonImpressionEvent(viewModel = this))
        }
    }

    companion object
}
