/*
 * Holds the expand state of one text widget and drives its view through two streams observed on
 * the UI scheduler. One stream carries one-off actions that collapse or expand the text. The other
 * carries the latest show-more button layout, which is replayed to new subscribers. The view first
 * reports its laid-out line count, which sets the starting state without animation. After that,
 * toggleExpanded flips the state and emits an animated action. Link taps in the text become
 * ExpandableTextLinkClickEvent values sent to the shared widget event subject.
 */
package expandabletext.ui

import app.content.Module
import app.expandabletext.ExpandableTextLinkClickEvent
import app.expandabletext2.ExpandableTextModel
import app.extensions.toLinkTarget
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * Widget who display text with option to expand/collapse it
 */
class ExpandableTextViewModel(
    override val model: ExpandableTextModel,
    private val uiScheduler: Scheduler,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetController {
    override val widgetMode: Module?
        get() = super.widgetMode

    override val widgetId: String
        get() = super.widgetId

    override fun setHidden(hidden: Boolean) {
        super.setHidden(hidden)
    }

    override fun refresh() {
        super.refresh()
    }

    fun createLayout(): ExpandableTextView.Layout {
        return ExpandableTextView.Layout(linkClickHandler, model.text)
    }

    /**
     * A PublishSubject keeps nothing, so actions emitted while no view is subscribed are lost.
     */
    private val actionsSubject: Subject<ExpandableTextViewModelAction> = PublishSubject.create()

    val actions: Observable<ExpandableTextViewModelAction> get() = actionsSubject
        .observeOn(uiScheduler)

    /**
     * Built once per view model, so every bind gets the same text and link handler.
     */
    private val layoutLazy by lazy { createLayout( ) }
    val layout: ExpandableTextView.Layout get() = layoutLazy

    private val showMoreButtonLayoutSubject: BehaviorSubject<ExpandableTextView.ShowMoreButtonLayout> = BehaviorSubject.create()

    val showMoreButtonLayout: Observable<ExpandableTextView.ShowMoreButtonLayout>
        get() = showMoreButtonLayoutSubject
            .observeOn(uiScheduler)

    /**
     * Starts collapsed, and only toggleExpanded changes it.
     */
    private var expanded: Boolean = false

    fun dispatchExpandedState(isExpanded: Boolean) {

        when(isExpanded){
            true -> actionsSubject.onNext(ExpandAction(true))
            false -> actionsSubject.onNext(CollapseAction(true))
        }
    }


    /**
     * Acts only while collapsed, so a later line count cannot undo a user's expansion. For
     * example, 12 lines collapse the text to three lines and show the expand button, while 4 lines
     * show the full text with no button.
     */
    fun updateLineCount(linesCount: Int) {

        if (!expanded) {
            val isLong = isLongText(linesCount)
            if (isLong){
                actionsSubject.onNext(CollapseAction(false))
            } else {
                actionsSubject.onNext(ExpandAction(false))
            }

            showMoreButtonLayoutSubject.onNext(createShowMoreButtonLayout(expanded, isVisible = isLong))
        }
    }

    /**
     * Declared after createLayout but first read when layoutLazy runs after construction, so it is
     * set by then.
     */
    private val linkClickHandler: (linkString: String) -> Unit = { linkString ->
        sendLinkClickEvent(linkString)
    }

    private fun createShowMoreButtonLayout(
        isExpanded: Boolean,
        isVisible: Boolean,
    ): ExpandableTextView.ShowMoreButtonLayout {
        val upIcon = ch.blick.news.fr.R.drawable.ic_chevron_up
        val downIcon = ch.blick.news.fr.R.drawable.ic_arrow_down
        val collapseText = ch.blick.news.fr.R.string.expandable_text_collapse_button_text
        val expandText = ch.blick.news.fr.R.string.expandable_text_expand_button_text
        // The shader shows only for a visible button on collapsed text, and a hidden button gets
        // no icon or text.
        return if (isVisible) {
            if (isExpanded) {
                ExpandableTextView.ShowMoreButtonLayout(
                    upIcon,
                    isShaderVisible = isVisible && !isExpanded,
                    isVisible,
                    collapseText
                )
            } else {
                ExpandableTextView.ShowMoreButtonLayout(
                    downIcon,
                    isShaderVisible = isVisible && !isExpanded,
                    isVisible,
                    expandText
                )
            }
        } else {
            ExpandableTextView.ShowMoreButtonLayout(
                null,
                isShaderVisible = false,
                isVisible = false,
                null
            )
        }
    }

    private fun sendLinkClickEvent(linkString: String) {
        val linkClickEvent = ExpandableTextLinkClickEvent(linkString.toLinkTarget(), this)
        widgetEventSubject.onNext(linkClickEvent)
    }

    private fun isLongText(linesCount: Int): Boolean {
        // Ten or more lines count as long, so nine lines still show in full.
        return linesCount >= 10
    }

    fun toggleExpanded() {
        expanded = !expanded

        // The button layout for the new state is emitted before the animated action.
        showMoreButtonLayoutSubject.onNext(createShowMoreButtonLayout(expanded, true))
        dispatchExpandedState(expanded)
    }

    companion object
}
