/*
 * Drives a comment-entry view through RxJava subjects: the view calls methods for clicks, focus
 * and text changes, and the presenter answers on three channels. One-shot commands go out as
 * CommentAction values on a PublishSubject, so anything emitted before the view subscribes is
 * lost. Layout, remaining-characters and submit-enabled state sit in BehaviorSubjects that start
 * with defaults, so a new subscriber gets the current state at once. Navigation-style events such
 * as LoginRequiredEvent and DismissEvent go to the shared eventSubject, and every observe method
 * hides its subject and delivers on uiScheduler.
 */
package comment.create

import app.comment.CreateCommentPrompt
import app.resources.ResourceProvider
import ch.blick.news.fr.R
import comment.create.CommentCreateView.CharsLeftMessageLayout
import comment.create.CommentCreateView.EnableLayout
import comment.create.CommentCreateView.Layout
import app.ui.nav.UserSession
import app.ui.nav.UserSession.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * Presenter class that supports [CommentCreateView].
 */
class CommentCreatePresenter(
        private val commentCreateLayoutProvider: CreateCommentPrompt,
        private val eventSubject: Subject<Any>,
        private val resourcesProvider: ResourceProvider,
        private val uiScheduler: Scheduler,
        private val userRepository: UserSession
) {

    //region private props

    private val actionSubject: Subject<CommentAction> = PublishSubject.create()

    /**
     * This runs during construction and already calls resourcesProvider, which works because it is
     * a constructor property set before body initialisers run; it starts at the full limit of 750.
     */
    private val charsLeftMessageSubject: Subject<CharsLeftMessageLayout> =
            BehaviorSubject.createDefault(initialCharsLeftLayout())

    private val enableLayoutSubject = BehaviorSubject.createDefault(initialEnableLayout())

    private val layoutSubject = BehaviorSubject.createDefault(commentCreateLayoutProvider.build())

    //endregion

    //region private methods

    private fun clearText() {
        actionSubject.onNext(SetTextAction(""))
    }

    private fun charsLeftText(numCharsLeft: Int): String {
        // A null string from the provider becomes empty text instead of failing.
        return resourcesProvider.getString(R.string.create_comment_chars_left, numCharsLeft) ?: ""
    }

    /**
     * Only exactly zero picks the no-chars color, so a negative count, meaning text over the
     * limit, uses the normal color; a null color from the provider throws.
     */
    private fun charsLeftColor(numCharsLeft: Int): Int {
        return resourcesProvider.getColorRes(
                if (numCharsLeft == 0) R.color.create_comment_no_chars_left_color
                else R.color.create_comment_chars_left_color
        ) ?: throw IllegalArgumentException("Please provide a correct color res id")
    }

    private fun buildCharsLeftLayout(numCharsLeft: Int): CharsLeftMessageLayout {
        return CharsLeftMessageLayout(
                charsLeftText(numCharsLeft),
                charsLeftColor(numCharsLeft)
        )
    }

    private fun initialCharsLeftLayout() = buildCharsLeftLayout(COMMENT_INPUT_MAX_LENGTH)


    private fun initialEnableLayout() = EnableLayout(true)

    private fun cancelComment() {
        clearText()
        enableSubmit()
    }

    private fun onCreateClick() {
        // Only a full-name login continues; any other state just emits LoginRequiredEvent and
        // leaves the layout untouched.
        when (userRepository.loginState) {
            LoginState.LOGGED_IN_WITH_FULL_NAME -> {
                // The new layout is pushed before ProceedAction, so observers see the changed
                // layout first.
                disableSubmit()
                proceedToCreate()
            }
            else -> eventSubject.onNext(LoginRequiredEvent)
        }
    }

    private fun proceedToCreate() {
        actionSubject.onNext(ProceedAction)
    }

    //endregion

    //region public methods

    fun pushLayout(newLayout: Layout) {
        layoutSubject.onNext(newLayout)
    }

    /**
     * Enables submit button through pushing new layout with [Layout.isCollapsed] == true
     */
    fun enableSubmit() {
        // Does nothing if the layout subject holds no value.
        currentLayout()?.run { pushLayout(copy(isCollapsed = true)) }
    }

    /**
     * Disables submit button through pushing new layout with [Layout.isCollapsed] == false
     */
    fun disableSubmit() {
        currentLayout()?.run { pushLayout(copy(isCollapsed = false)) }
    }

    /**
     * Observe actions
     */
    fun observeActions(): Observable<CommentAction> = actionSubject.hide().observeOn(uiScheduler)

    /**
     * Observe chars left layout
     */
    fun observeCharsLeft(): Observable<CharsLeftMessageLayout> =
            charsLeftMessageSubject.hide().observeOn(uiScheduler)

    /**
     * Observe enable state
     */
    fun observeEnableLayout(): Observable<EnableLayout> =
            enableLayoutSubject.hide().observeOn(uiScheduler)


    /**
     * Gives the last layout pushed, or the one built at construction if none was pushed since.
     */
    fun currentLayout() = layoutSubject.value
    /**
     * Observe [Layout] changes
     */
    fun observeLayout(): Observable<Layout> =
            layoutSubject.hide().observeOn(uiScheduler)

    /**
     * Rebuilding from the provider drops any isCollapsed change made by enableSubmit or
     * disableSubmit.
     */
    fun resetLayout() = pushLayout(commentCreateLayoutProvider.build())

    //endregion

    //region public API

    /**
     * This method is used for processing click events
     */
    fun onClick(viewId: Int) {
        // Any other view id is ignored.
        when (viewId) {
            R.id.create_comment_cancel -> cancelComment()
            R.id.create_comment_header -> onCreateClick()
        }
    }

    fun clearAndEnable() {
        clearText()
        enableSubmit()
    }

    fun onDismiss() {
        eventSubject.onNext(DismissEvent)
    }

    fun onTextChanged(text: String) {
        eventSubject.onNext(SubmitCommentClickEvent(text))
    }

    fun updateCharsLeft(text: String) {
        // For example, 10 typed characters give 750 - 10 = 740 left; 750 give 0 and the no-chars
        // color; 760 give -10 with the normal color.
        buildCharsLeftLayout(COMMENT_INPUT_MAX_LENGTH - text.length)
            .let(charsLeftMessageSubject::onNext)
    }

    fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            actionSubject.onNext(FocusAction)
        } else {
            actionSubject.onNext(UnfocusAction)
        }
    }

    fun setSubmitEnabled(isEnabled: Boolean) {
        // Copying keeps the other fields of the current enable layout and changes only the submit
        // flag.
        enableLayoutSubject.value?.run {
            enableLayoutSubject.onNext(copy(isSubmitButtonEnabled = isEnabled))
        }
    }

    //endregion

    companion object {
        /**
         * The same limit sets the starting count and each remaining count in updateCharsLeft.
         */
        private const val COMMENT_INPUT_MAX_LENGTH = 750
    }
}
