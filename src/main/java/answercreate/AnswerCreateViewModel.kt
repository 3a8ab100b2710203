/*
 * Holds the answer form's UI state in RxJava subjects and turns view input into outgoing events.
 * Layout, visibility, enable state and the characters-left message live in BehaviorSubjects seeded
 * at construction, so each observer first gets the current value and then later updates, delivered
 * on uiScheduler. One-shot commands for the view (set text, move cursor, change focus, dismiss) go
 * through a PublishSubject, so they reach only observers already subscribed. Clicks and submits
 * are pushed to the shared eventSubject, with the constructor's fatherId attached to submitted
 * answer text.
 */
package answercreate

import androidx.annotation.ColorInt
import ch.blick.news.fr.R
import app.resources.ResourceProvider
import createanswer.AnswerHeaderBuilder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * This will hold the state and expose it to the view to render it
 */
class AnswerCreateViewModel(
    private val answerCreateLayoutProvider: AnswerHeaderBuilder,
    private val eventSubject: Subject<Any>,
    private val fatherId: Long,
    isAnswerCreateVisible: Boolean,
    isPostingEnabled: Boolean,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler
) {

    /**
     * Commands are not replayed: anything emitted before the view subscribes to observeActions is
     * lost.
     */
    private val actionSubject = PublishSubject.create<AnswerCreateViewModelAction>()
    /**
     * Seeded with the message for a full 750-character budget; building it reads resources, so a
     * null color from resourcesProvider throws during construction.
     */
    private val charsLeftMessageLayoutSubject = BehaviorSubject.createDefault(
        getInitialCharsLeftMessageLayout()
    )
    private val enableLayoutSubject = BehaviorSubject.createDefault(
        getInitialEnableLayout()
    )
    private val layoutSubject = BehaviorSubject.createDefault(answerCreateLayoutProvider.build())
    /**
     * Starts visible only when both constructor flags are true; showVisibility and hideVisibility
     * later override this by copying the current value.
     */
    private val visibilityLayoutSubject = BehaviorSubject.createDefault(
        AnswerCreateView.VisibilityLayout(isVisible = isAnswerCreateVisible && isPostingEnabled))

    fun showVisibility() {
        val previousLayout = visibilityLayoutSubject.value
        previousLayout?.let {
            val newLayout = it.copy(isVisible = true)
            setVisibilityLayout(newLayout)
        }
    }

    fun setLayout(newLayout: AnswerCreateView.Layout) {
        layoutSubject.onNext(newLayout)
    }

    fun setVisibilityLayout(newLayout: AnswerCreateView.VisibilityLayout) {
        visibilityLayoutSubject.onNext(newLayout)
    }

    fun clearText() {
        actionSubject.onNext(SetTextAction(""))
    }

    fun enable() {
        val previousLayout = getLayout()
        previousLayout?.let {
            val newLayout = it.copy(isCollapsed = true)
            setLayout(newLayout)
        }
    }

    fun disable() {
        val previousLayout = getLayout()
        previousLayout?.let {
            val newLayout = it.copy(isCollapsed = false)
            setLayout(newLayout)
        }
    }

    fun observeActions(): Observable<AnswerCreateViewModelAction> {
        // hide() keeps callers from pushing into the subject; observeOn moves delivery to
        // uiScheduler.
        return actionSubject.hide().observeOn(uiScheduler)
    }

    fun observeCharsLeftMessageLayout(): Observable<AnswerCreateView.CharsLeftMessageLayout> {
        return charsLeftMessageLayoutSubject.hide().observeOn(uiScheduler)
    }

    fun observeEnableLayout(): Observable<AnswerCreateView.EnableLayout> {
        return enableLayoutSubject.hide().observeOn(uiScheduler)
    }

    fun getLayout(): AnswerCreateView.Layout? {
        return layoutSubject.value
    }

    fun observeLayout(): Observable<AnswerCreateView.Layout> {
        return layoutSubject.hide().observeOn(uiScheduler)
    }

    fun observeVisibilityLayout(): Observable<AnswerCreateView.VisibilityLayout> {
        return visibilityLayoutSubject.hide().observeOn(uiScheduler)
    }

    fun hideVisibility() {
        val previousLayout = visibilityLayoutSubject.value
        previousLayout?.let {
            val newLayout = it.copy(isVisible = false)
            setVisibilityLayout(newLayout)
        }
    }

    fun resetLayout() {
        setLayout(answerCreateLayoutProvider.build())
    }

    /**
     * Ids other than cancel and header are ignored.
     */
    fun onViewClicked(viewId: Int) {
        when (viewId) {
            R.id.create_answer_cancel -> onCancelClicked()
            R.id.create_answer_header -> onHeaderClicked()
        }
    }

    fun onSubmitClicked() {
        eventSubject.onNext(SubmitClickEvent)
    }

    /**
     * Unlike onSubmitClicked, this event carries the text together with the fatherId given at
     * construction.
     */
    fun submitAnswer(text: String) {
        eventSubject.onNext(SubmitAnswerClickEvent(fatherId, text))
    }

    fun onTextChanged(text: String) {
        val maxChars = 750
        // Count is 750 minus the text length: 740 characters give 10 left, 750 give 0 and switch
        // to the no-chars color; longer text gives a negative count.
        val charsLeftMessageLayout = createCharsLeftMessageLayout(maxChars - text.length)
        charsLeftMessageLayoutSubject.onNext(charsLeftMessageLayout)
    }

    fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            actionSubject.onNext(RequestFocusAction)
        } else {
            actionSubject.onNext(ClearFocusAction)
        }
    }

    fun dismiss() {
        actionSubject.onNext(DismissAction)
    }

    /**
     * Keeps the rest of the current EnableLayout and changes only the submit button flag; nothing
     * is emitted if the subject holds no value.
     */
    fun setEnabled(isEnabled: Boolean) {
        val previousLayout = enableLayoutSubject.value
        previousLayout?.let {
            val newLayout = it.copy(isSubmitButtonEnabled = isEnabled)
            newLayout?.let { nonNullNewLayout -> enableLayoutSubject.onNext(nonNullNewLayout) }
        }
    }

    fun setText(text: String) {
        // Text goes first so the cursor action at text.length lands at the end of the new text;
        // clearText sends no cursor action.
        actionSubject.onNext(SetTextAction(text))
        actionSubject.onNext(SetTextCursorPositionAction(text.length))
    }

    private fun createCharsLeftMessageLayout(numCharsLeft: Int): AnswerCreateView.CharsLeftMessageLayout {
        return AnswerCreateView.CharsLeftMessageLayout(getCharsLeftMessage(numCharsLeft), getCharsLeftColor(numCharsLeft))
    }

    private fun getCharsLeftMessage(numCharsLeft: Int): String {
        // A null string from the provider becomes an empty message instead of failing.
        return resourcesProvider.getString(R.string.create_answer_chars_left, numCharsLeft) ?: ""
    }

    /**
     * Exactly zero chars left picks the no-chars color; a null color from the provider throws
     * IllegalArgumentException.
     */
    @ColorInt
    private fun getCharsLeftColor(numCharsLeft: Int): Int =
        resourcesProvider.getColorRes(
            if (numCharsLeft == 0) R.color.create_answer_no_chars_left_color
            else R.color.create_answer_chars_left_color)
            ?: throw IllegalArgumentException("Please provide a correct color res id")


    private fun getInitialCharsLeftMessageLayout(): AnswerCreateView.CharsLeftMessageLayout =
        createCharsLeftMessageLayout(750)

    private fun getInitialEnableLayout() = AnswerCreateView.EnableLayout(true)

    private fun onCancelClicked() {
        eventSubject.onNext(CancelClickEvent)
    }

    private fun onHeaderClicked() {
        eventSubject.onNext(HeaderClickEvent)
    }

    companion object
}
