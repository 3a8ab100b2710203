/*
 * Drives one comment row: it holds the rendered layout, toggles reactions through the repository,
 * pages in more answers and routes clicks from the row, its answer rows and its inline reply box.
 * Every change to layout goes through the property setter, which pushes the value into a behavior
 * subject that observeLayout relays on the UI scheduler. Page-loading state and one-shot actions
 * travel through two more subjects in the same way. Answer presenters and the reply view are built
 * lazily and share internalEventSubject, which start feeds into bindEvents. Events handled here
 * are consumed and the rest go to the outer eventSubject; reset drops every subscription, so start
 * must run again to resume.
 */
package app.commenting2

import androidx.annotation.UiThread
import app.comments.AnswerCreateViewModelFactory
import app.comments.AnswerViewModelFactory
import app.comments.model.AnswerModel
import app.comments.model.CommentModel
import app.comments.model.CommentReactionModel
import app.extensions.addTo
import app.resources.ResourceProvider
import app.tracking5.CommentAnalytics
import app.ui.nav.AppComponents
import app.ui.nav.Credits as ObservableItem
import app.ui.nav.UserSession
import answer.ui.AnswerReactionPresenter
import answer.ui.AnswerReplyClickEvent
import answercreate.AnswerCreateViewModel
import answercreate.CancelClickEvent
import answercreate.HeaderClickEvent
import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata
import commenting.Syncable
import timber.log.Timber
import discussion.comments.CommentReaction
import discussion.comments.CommentRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.UUID
import ui.mapper.CommentUiMapper
import subscription.SubscriptionRepository

class CommentViewModel(
    private val answerViewModelFactory: AnswerViewModelFactory,
    private val answerCreateViewModelFactory: AnswerCreateViewModelFactory,
    private val commentModelMapper: CommentUiMapper,
    private val commentReactionModels: List<CommentReactionModel>,
    private val commentingRepository: CommentRepository,
    private val commentingTracker: CommentAnalytics,
    private val computationScheduler: Scheduler,
    private val configuration: AppComponents,
    private val discussionTypeId: Long,
    private val eventSubject: Subject<in ObservableItem>,
    private val isPostingEnabled: Boolean,
    private val metadata: Metadata,
    private val model: CommentModel,
    private val resourcesProvider: ResourceProvider,
    private val subscriptionRepository: SubscriptionRepository,
    private val uiScheduler: Scheduler,
    private val userRepository: UserSession,
) : Syncable {

    /**
     * One-shot actions such as snackbars and newly appended answers; an action emitted while
     * nothing observes it is dropped.
     */
    private val actionSubject: Subject<CommentingAction> = PublishSubject.create()
    /**
     * Lazy because its seed comes from canLoadMoreAnswers, which also builds answerItems on first
     * use. As a behavior subject it replays the latest loading and button state to each new
     * observer; for example, numberOfAnswers 5 with two answers loaded seeds (false, true).
     */
    private val answersPageLayoutSubject: Subject<CommentView.AnswersVisibilityLayout> by lazy { BehaviorSubject.createDefault(CommentView.AnswersVisibilityLayout(false, canLoadMoreAnswers())) }
    private val disposables = CompositeDisposable()
    /**
     * Shared channel handed to every answer presenter and to the reply view; events sent into it
     * before start or after reset reach no handler here.
     */
    private val internalEventSubject: Subject<Any> by lazy { PublishSubject.create<Any>() }
    /**
     * Random for each instance, so tryMerge matches only the object that holds this same key.
     */
    private val uniqueKey: String = UUID.randomUUID().toString()
    /**
     * Count of extra answer pages appended so far; requests ask for answersPage + 1, so the first
     * load asks for page 1.
     */
    private var answersPage = 0

    /**
     * Starts with one presenter per answer in the model and grows as appendAnswers adds pages; its
     * size is what canLoadMoreAnswers compares against numberOfAnswers.
     */
    val answerItems: MutableList<AnswerReactionPresenter> by lazy { model.answers.map { createAnswerViewModel(it) }.toMutableList() }
    val commentId get() = model.commentId
    val view: AnswerCreateViewModel by lazy { answerCreateViewModelFactory.create(internalEventSubject, isPostingEnabled, model) }
    /**
     * The initializer writes the backing field directly and skips the setter, so layoutSubject,
     * declared below, is not touched before it exists. Each later assignment, including every fade
     * and count step, emits the new layout.
     */
    var layout: CommentView.Layout2 = commentModelMapper.map(findCommentReactionModel(), model, isPostingEnabled)
        set(value) {
            field = value
            layoutSubject.onNext(value)
        }
    /**
     * Declared after layout because it is seeded with that first value; new observers receive the
     * latest layout first.
     */
    private val layoutSubject: BehaviorSubject<CommentView.Layout2> = BehaviorSubject.createDefault(layout)

    companion object
    {
    }


    fun observeActions() = actionSubject.hide().observeOn(uiScheduler)
    /**
     * Goes through the lazy subject, so the first subscription can also create answerItems.
     */
    fun observeAnswersPageLayout() = getAnswersPageLayoutSubjectValue().hide().observeOn(uiScheduler)
    fun observeLayout() = layoutSubject.hide().observeOn(uiScheduler)
    /**
     * Only items of the aliased event type pass; any other object sent into the shared subject is
     * ignored here.
     */
    private fun observeInternalEvents() = internalEventSubject.hide().ofType(ObservableItem::class.java).subscribeOn(computationScheduler)

    fun getReactionTintColor(isActive: Boolean) = if (isActive) R.color.comment_reaction_tint_active_color else R.color.comment_reaction_tint_inactive_color

    /**
     * Only a user logged in with a full name triggers a backend request; the tapped reaction is
     * dimmed to half alpha until the result arrives, and it is restored to 1 on success or
     * failure. Any other login state only emits CommentNoOpEvent and leaves the layout unchanged.
     */
    fun onReactionClicked(
        isActive: Boolean,
        reaction: CommentReaction,
    ) {
        val commentReactionModel = CommentReactionModel(model.commentId, reaction)

        when (userRepository.loginState) {
            UserSession.LoginState.LOGGED_IN_WITH_FULL_NAME -> {
                fadeReaction(reaction, 0.5f)
                submitReaction(isActive, commentReactionModel)
            }

            else -> eventSubject.onNext(CommentNoOpEvent)
        }
    }

    /**
     * isPlus must be exactly true, so null counts as false; the comment support flag must also be
     * on and there must be no active subscription.
     */
    fun canReply() = metadata.isPlus == true && configuration.featureFlags.isCommentSupportEnabled && !subscriptionRepository.hasActiveSubscription()

    /**
     * Compares whole layouts by equality, so counts, alphas, active flags and tints must all
     * match; another must be a CommentViewModel, or the cast throws ClassCastException.
     */
    override fun isCompatibleWith(another: Syncable): Boolean {
        return layout == (another as CommentViewModel).layout
    }

    /**
     * Same steps as resetView: empties and re-enables the reply box, and hides it only when the
     * model has no answers.
     */
    fun resetAnswersView()
    {
        view.clearText()

        view.enable()

        if (model.answers.isEmpty())
            view.hideVisibility()
    }

    override fun tryMerge(another: Syncable) = another is CommentViewModel && uniqueKey == another.uniqueKey

    /**
     * Clears every subscription, including pending reaction and answer-page requests, and disposes
     * each answer presenter. CompositeDisposable.clear leaves the container usable, so start can
     * bind again.
     */
    @UiThread
    override fun reset() {
        disposables.clear()
        answerItems.forEach(AnswerReactionPresenter::dispose)
    }

    /**
     * Rebuilds layout from the model and the reaction list given at construction, so reaction
     * toggles made since then are replaced by the mapper's result.
     */
    @UiThread
    fun rebind() {
        layout = commentModelMapper.map(findCommentReactionModel(), model, isPostingEnabled)
        answerItems.forEach { it.resetLayout() }
        view.resetLayout()
    }

    /**
     * Maps a clicked view id to its handler; ids not listed here are ignored.
     */
    fun onActionClicked(viewId: Int) {
        when (viewId) {
            R.id.comment_delete_button -> actionDelete()
            R.id.comment_reply_button -> onReplyClicked()
            R.id.comment_report_button -> eventSubject.onNext(CommentReportClickEvent(model.commentId))
            R.id.comment_reaction_dislike_text -> {
                // isActive is the state the tap asks for, the reverse of what the layout shows
                // now. Tracking follows at once, whatever the login state or the backend outcome.
                val isActive = !layout.reactions.dislike.isActive

                onReactionClicked(isActive, CommentReaction.DISLIKE)
                trackReaction(isActive, CommentReaction.DISLIKE)
            }

            R.id.comment_reaction_like_text -> {
                val isActive = !layout.reactions.like.isActive

                onReactionClicked(isActive, CommentReaction.LIKE)
                trackReaction(isActive, CommentReaction.LIKE)
            }

            R.id.comment_reaction_one_text -> {
                val isActive = !layout.reactions.reactionOne.isActive

                onReactionClicked(isActive, CommentReaction.REACTION_ONE)
                trackReaction(isActive, CommentReaction.REACTION_ONE)
            }

            R.id.comment_reaction_two_text -> {
                val isActive = !layout.reactions.reactionTwo.isActive

                onReactionClicked(isActive, CommentReaction.REACTION_TWO)
                trackReaction(isActive, CommentReaction.REACTION_TWO)
            }

            R.id.comment_reaction_three_text -> {
                val isActive = !layout.reactions.reactionThree.isActive

                onReactionClicked(isActive, CommentReaction.REACTION_THREE)
                trackReaction(isActive, CommentReaction.REACTION_THREE)
            }

            R.id.comment_load_more_answers_button -> loadMoreAnswers()
        }
    }

    private fun actionDelete() {
        eventSubject.onNext(CommentDeleteClickEvent(model.commentId))
    }

    /**
     * Must run before clicks from answer rows or the reply box are handled, and again after reset.
     */
    fun start() {
        bindEvents(observeInternalEvents())
    }

    /**
     * Binds all events of the view model.
     */
    fun bindEvents(events: Observable<ObservableItem>) {
        // The stream is subscribed four times; each subscription picks its own event types, and
        // the last forwards everything the first three do not take.
        events
            .ofType(CancelClickEvent::class.java)
            .subscribe({
                resetView()
            }, Timber::e)
            .addTo(disposables)

        events
            .ofType(HeaderClickEvent::class.java)
            .subscribe({
                // A user with a full name who cannot reply gets the inline view expanded and its
                // field focused locally. All other users have the event forwarded.
                if (userRepository.loginState == UserSession.LoginState.LOGGED_IN_WITH_FULL_NAME && !canReply()) {
                    view.disable()
                    view.dismiss()
                } else {
                    eventSubject.onNext(it)
                }
            }, Timber::e)
            .addTo(disposables)

        events
            .ofType(AnswerReplyClickEvent::class.java)
            .subscribe({
                if (userRepository.loginState == UserSession.LoginState.LOGGED_IN_WITH_FULL_NAME && !canReply()) {
                    prefillReplyText(it.userNameToReply)
                } else {
                    eventSubject.onNext(it)
                }
            }, Timber::e)
            .addTo(disposables)

        events
            .filter { it !is CancelClickEvent && it !is AnswerReplyClickEvent && it !is HeaderClickEvent }
            .subscribe({ eventSubject.onNext(it) }, Timber::e)
            .addTo(disposables)
    }

    /**
     * Updates backend and get notified whether the action has been performed successfully or not.
     */

    private fun submitReaction(
        isActive: Boolean,
        commentReactionModel: CommentReactionModel,
    ) {
        // The layout changes only once the repository answers; no scheduler is set here, so both
        // callbacks run wherever the repository delivers its result.
        commentingRepository
            .setReaction(commentReactionModel, isActive)
            .subscribe({
                // The toggle is applied locally only after the backend confirms it, and the new
                // state is then announced on the outer event subject.
                applyReactionToggle(commentReactionModel.reaction, isActive)
                eventSubject.onNext(CommentReactionStateChangedEvent(model.commentId, isActive, commentReactionModel.reaction))
            }, {
                showReactionError(commentReactionModel.reaction)
            })
            .addTo(disposables)
    }

    /**
     * Each answer presenter gets the shared internalEventSubject, so its clicks reach bindEvents
     * once start has run.
     */
    private fun createAnswerViewModel(answerModel: AnswerModel) = answerViewModelFactory.create(findAnswerReaction(answerModel), internalEventSubject, isPostingEnabled, metadata, answerModel)

    /**
     * Matches answerId against the commentId of the stored reaction models; the first match wins
     * and no match gives null.
     */
    private fun findAnswerReaction(answerModel: AnswerModel): CommentReaction? {
        return commentReactionModels.firstOrNull { it.commentId == answerModel.answerId }?.reaction
    }

    private fun getAnswersPageLayoutSubjectValue(): Subject<CommentView.AnswersVisibilityLayout> {
        return answersPageLayoutSubject
    }

    /**
     * False when numberOfAnswers is null, otherwise true while fewer presenters exist than that
     * number; 3 loaded of 3 gives false.
     */
    private fun canLoadMoreAnswers() = model.numberOfAnswers?.let { answerItems.size < it } ?: false

    private fun findCommentReactionModel(): CommentReaction? {
        return commentReactionModels.firstOrNull { it.commentId == model.commentId }?.reaction
    }

    /**
     * Checks like, dislike, one, two and three in that order and returns the first active
     * reaction; this order matters only if several arrive active at once.
     */
    private fun getCurrentReaction(): CommentReaction? {
        return when {
            layout.reactions.like.isActive -> CommentReaction.LIKE
            layout.reactions.dislike.isActive -> CommentReaction.DISLIKE
            layout.reactions.reactionOne.isActive -> CommentReaction.REACTION_ONE
            layout.reactions.reactionTwo.isActive -> CommentReaction.REACTION_TWO
            layout.reactions.reactionThree.isActive -> CommentReaction.REACTION_THREE
            else -> null
        }
    }

    /**
     * Reports an add or a remove from the requested state alone, before the backend call has
     * finished.
     */
    private fun trackReaction(
        isActive: Boolean,
        reaction: CommentReaction,
    ) {
        if (isActive) {
            commentingTracker.trackAddReaction(metadata, reaction)
        } else {
            commentingTracker.trackRemoveReaction(metadata, reaction)
        }
    }

    /**
     * A null string from the provider becomes empty text, so callers never receive null.
     */
    private fun getString(resId: Int, vararg formatArgs: Any): String {
        return resourcesProvider.getString(resId, *formatArgs) ?: ""
    }

    /**
     * Restores the alpha dimmed in onReactionClicked and leaves count and active state untouched,
     * then posts the error snackbar.
     */
    private fun showReactionError(commentReaction: CommentReaction) {
        fadeReaction(commentReaction, 1F)
        actionSubject.onNext(ShowSnackbarAction(getString(R.string.comment_reaction_change_error)))
    }

    /**
     * The author prefix is written only when the comment already has answers; otherwise the box
     * opens with whatever text it holds.
     */
    private fun openCreateCommentPrefilled() {
        view.showVisibility()
        view.disable()
        view.dismiss()

        if (model.answers.isNotEmpty())
            view.setText(getString(R.string.create_comment_prefilled_text, model.author.name))
    }

    /**
     * Runs only after a page loads. New presenters go after the existing ones, AddNewAnswersAction
     * carries only the new ones, and the button state is republished; 2 loaded of 6 plus a page of
     * 3 gives 5, so the button stays.
     */
    private fun appendAnswers(answers: List<AnswerModel>) {
        answersPage++
        val answersList = answers.map { answerModel -> createAnswerViewModel(answerModel) }
        answerItems.addAll(answersList)
        actionSubject.onNext(AddNewAnswersAction(answersList))
        answersPageLayoutSubject.onNext(CommentView.AnswersVisibilityLayout(false, canLoadMoreAnswers()))
    }

    /**
     * Triggered by CancelClickEvent.
     */
    private fun resetView() {
        view.clearText()
        view.enable()
        if (model.answers.isEmpty()) {
            view.hideVisibility()
        }
    }

    /**
     * Unlike openCreateCommentPrefilled, it always writes the text, built from the name of the
     * user being answered.
     */
    private fun prefillReplyText(userNameToReply: String) {
        val replyText = getString(R.string.create_answer_prefilled_text, userNameToReply)
        view.showVisibility()
        view.disable()
        view.dismiss()
        view.setText(replyText)
    }

    /**
     * Full-name users who cannot reply are handled locally; everyone else forwards
     * CommentReplyClickEvent with the author's name.
     */
    private fun onReplyClicked() {
        if (userRepository.loginState == UserSession.LoginState.LOGGED_IN_WITH_FULL_NAME && !canReply()) {
            openCreateCommentPrefilled()
        } else {
            eventSubject.onNext(CommentReplyClickEvent(model.author.name))
        }
    }

    private fun loadMoreAnswers() {
        // Show the loading state and hide the button first, so repeated taps while a request is in
        // flight show no button. appendAnswers restores the button state on success. On error the
        // failure is logged and the button state is restored so the user can try again.
        answersPageLayoutSubject.onNext(CommentView.AnswersVisibilityLayout(true, false))
        // answersPage advances only in appendAnswers, so a failed request asks for the same page
        // on the next tap.
        commentingRepository
            .getAnswers(model.commentId, discussionTypeId, answersPage + 1)
            .subscribe({ appendAnswers(it) }, {
                Timber.e(it)
                answersPageLayoutSubject.onNext(CommentView.AnswersVisibilityLayout(false, canLoadMoreAnswers()))
            })
            .addTo(disposables)
    }

    /**
     * One more when activating, one less when deactivating; 7 likes with the like removed gives 6.
     */
    private fun adjustCount(
        count: Int,
        isActive: Boolean,
    ) = if (isActive) count + 1 else count - 1
    /**
     * Lowers the count of whichever reaction is active by one and marks it inactive; does nothing
     * when none is active.
     */
    private fun removeActiveReaction() {
        when (getCurrentReaction()) {
            CommentReaction.DISLIKE -> updateDislikeReaction(false)
            CommentReaction.LIKE -> updateLikeReaction(false)
            CommentReaction.REACTION_ONE -> updateReactionOne(false)
            CommentReaction.REACTION_TWO -> updateReactionTwo(false)
            CommentReaction.REACTION_THREE -> updateReactionThree(false)
            else -> Unit
        }
    }

    /**
     * Activating first switches off the current reaction, so only one stays active. Example: like
     * active at 10 and dislike at 3; activating dislike leaves like inactive at 9 and dislike
     * active at 4, then the fade restores dislike to full alpha. Every step reassigns layout, so
     * observers see two or three emissions.
     */
    private fun applyReactionToggle(
        reaction: CommentReaction,
        isActive: Boolean,
    ) {
        if (isActive) {
            removeActiveReaction()
        }
        updateReaction(reaction, isActive)
        fadeReaction(reaction, 1F)
    }

    /**
     * Changes only the alpha of one reaction; count, state and tint stay as they are.
     */
    private fun fadeReaction(reaction: CommentReaction, alpha: Float) {
        when (reaction) {
            CommentReaction.DISLIKE -> fadeDislike(alpha)
            CommentReaction.LIKE -> fadeLike(alpha)
            CommentReaction.REACTION_ONE -> fadeReactionOne(alpha)
            CommentReaction.REACTION_TWO -> fadeReactionTwo(alpha)
            CommentReaction.REACTION_THREE -> fadeReactionThree(alpha)
            else -> Unit
        }
    }

    private fun updateReaction(
        reaction: CommentReaction,
        isActive: Boolean,
    ) {
        when (reaction) {
            CommentReaction.DISLIKE -> updateDislikeReaction(isActive)
            CommentReaction.LIKE -> updateLikeReaction(isActive)
            CommentReaction.REACTION_ONE -> updateReactionOne(isActive)
            CommentReaction.REACTION_TWO -> updateReactionTwo(isActive)
            CommentReaction.REACTION_THREE -> updateReactionThree(isActive)
            else -> Unit
        }
    }

    /**
     * Copies the nested data classes so that only the dislike alpha changes; the assignment emits
     * the result.
     */
    private fun fadeDislike(alpha: Float) {
        layout = layout.copy(
            reactions = layout.reactions.copy(
                dislike = layout.reactions.dislike.copy(
                    alpha = alpha
                )
            )
        )
    }

    /**
     * Keeps the current alpha, so a reaction still dimmed by a pending request stays dimmed until
     * fadeReaction runs; the count moves by one and the tint follows the new state.
     */
    private fun updateDislikeReaction(isActive: Boolean) {
        val dislikeReaction = CommentView.Layout2.Reaction(
            alpha = layout.reactions.dislike.alpha,
            count = adjustCount(layout.reactions.dislike.count, isActive),
            isActive = isActive,
            iconTintColor = getReactionTintColor(isActive)
        )

        layout = layout.copy(reactions = layout.reactions.copy(dislike = dislikeReaction))
    }

    private fun fadeLike(alpha: Float) {
        layout = layout.copy(
            reactions = layout.reactions.copy(
                like = layout.reactions.like.copy(
                    alpha = alpha
                )
            )
        )
    }

    /**
     * Same pattern as updateDislikeReaction, applied to the like entry.
     */
    private fun updateLikeReaction(isActive: Boolean) {
        val likeReaction = CommentView.Layout2.Reaction(
            alpha = layout.reactions.like.alpha,
            count = adjustCount(layout.reactions.like.count, isActive),
            isActive = isActive,
            iconTintColor = getReactionTintColor(isActive)
        )

        layout = layout.copy(reactions = layout.reactions.copy(like = likeReaction))
    }

    private fun fadeReactionOne(alpha: Float) {
        layout = layout.copy(
            reactions = layout.reactions.copy(
                reactionOne = layout.reactions.reactionOne.copy(
                    alpha = alpha
                )
            )
        )
    }

    private fun updateReactionOne(isActive: Boolean) {
        val reactionOne = CommentView.Layout2.Reaction(
            alpha = layout.reactions.reactionOne.alpha,
            count = adjustCount(layout.reactions.reactionOne.count, isActive),
            isActive = isActive,
            iconTintColor = getReactionTintColor(isActive)
        )

        layout = layout.copy(reactions = layout.reactions.copy(reactionOne = reactionOne))
    }

    private fun fadeReactionThree(alpha: Float) {
        layout = layout.copy(
            reactions = layout.reactions.copy(
                reactionThree = layout.reactions.reactionThree.copy(
                    alpha = alpha
                )
            )
        )
    }

    private fun updateReactionThree(isActive: Boolean) {
        val reactionThree = CommentView.Layout2.Reaction(
            alpha = layout.reactions.reactionThree.alpha,
            count = adjustCount(layout.reactions.reactionThree.count, isActive),
            isActive = isActive,
            iconTintColor = getReactionTintColor(isActive)
        )

        layout = layout.copy(reactions = layout.reactions.copy(reactionThree = reactionThree))
    }

    private fun fadeReactionTwo(alpha: Float) {
        layout = layout.copy(
            reactions = layout.reactions.copy(
                reactionTwo = layout.reactions.reactionTwo.copy(
                    alpha = alpha
                )
            )
        )
    }

    /**
     * Same pattern as updateDislikeReaction, applied to the reactionTwo entry.
     */
    private fun updateReactionTwo(isActive: Boolean) {
        val reactionTwo = CommentView.Layout2.Reaction(
            alpha = layout.reactions.reactionTwo.alpha,
            count = adjustCount(layout.reactions.reactionTwo.count, isActive),
            isActive = isActive,
            iconTintColor = getReactionTintColor(isActive)
        )

        layout = layout.copy(reactions = layout.reactions.copy(reactionTwo = reactionTwo))
    }
}
