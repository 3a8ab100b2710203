/*
 * Keeps the displayed state of one comment answer (reaction counts, which reaction is active, tint
 * and alpha) and turns clicks into reaction requests, analytics calls and events. Each change
 * builds a new immutable Layout copy and goes through setLayout, which stores it and pushes it to
 * a BehaviorSubject read through observeLayout. A reaction click dims that reaction and sends it
 * to the repository. Only on success are the active state and counts changed and a state-changed
 * event emitted; on failure alpha is restored and a snackbar action is emitted. dispose cancels
 * pending requests, then emits DisposeAction on the separate action stream.
 */
package answer.ui

import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata
import app.comments.model.AnswerModel
import app.comments.model.CommentReactionModel
import discussion.comments.CommentReaction
import discussion.comments.CommentRepository
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import ui.mapper.AnswerUiMapper
import app.resources.ResourceProvider
import app.ui.nav.UserSession
import app.tracking5.CommentAnalytics

class AnswerReactionPresenter(
  private val activeCommentReaction: CommentReaction?,
  private val answerModelMapper: AnswerUiMapper,
  private val commentingRepository: CommentRepository,
  private val commentingTracker: CommentAnalytics,
  private val isPostingEnabled: Boolean,
  private val metadata: Metadata,
  private val model: AnswerModel,
  private val eventSubject: io.reactivex.rxjava3.subjects.Subject<Any>,
  private val resourcesProvider: ResourceProvider,
  private val uiScheduler: Scheduler,
  private val userRepository: UserSession,
) {

  /**
   * One-off actions for the view, such as snackbar messages and the dispose signal; as a
   * PublishSubject it gives late subscribers none of the earlier actions.
   */
  private val actionSubject: io.reactivex.rxjava3.subjects.Subject<AnswerAction> = io.reactivex.rxjava3.subjects.PublishSubject.create()
  /**
   * Holds the subscriptions to pending reaction requests so dispose can cancel them.
   */
  private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
  /**
   * The current state, built from the constructor arguments; only setLayout replaces it, which
   * keeps this field equal to the latest value in layoutSubject.
   */
  private var layout: AnswerView.Layout = createInitialLayout()
  /**
   * Declared after layout so the subject starts with the initial state; a BehaviorSubject replays
   * the latest layout to each new subscriber.
   */
  private val layoutSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<AnswerView.Layout> =
    io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(layout)

  fun getModelId(): Long = model.answerId

  /**
   * hide stops callers from casting back to a Subject and pushing actions themselves; delivery
   * moves to uiScheduler.
   */
  fun observeActions(): Observable<AnswerAction> = actionSubject.hide().observeOn(uiScheduler)

  fun observeLayout(): Observable<AnswerView.Layout> = layoutSubject.hide().observeOn(uiScheduler)

  /**
   * Returns a color resource id, not a resolved color value.
   */
  fun getReactionTintColor(isActive: Boolean): Int = when {
    isActive -> R.color.answer_reaction_tint_active_color
    else -> R.color.answer_reaction_tint_inactive_color
  }

  /**
   * isActive is the state being requested, not the current one. Only a user in the
   * LOGGED_IN_WITH_FULL_NAME state reaches the repository; any other login state emits
   * AnswerSingletonEvent and leaves the layout untouched.
   */
  fun onReactionClicked(isActive: Boolean, commentReaction: CommentReaction) {
    when (userRepository.loginState) {
      UserSession.LoginState.LOGGED_IN_WITH_FULL_NAME -> {
        val commentReactionModel = CommentReactionModel(model.answerId, commentReaction)
        // Half alpha marks the reaction as pending until a callback in submitReaction sets it back
        // to 1.
        setReactionAlpha(commentReaction, 0.5f)
        submitReaction(isActive, commentReactionModel)
      }
      else -> eventSubject.onNext(AnswerSingletonEvent)
    }
  }

  /**
   * Only clears isVisible; reaction states and counts are kept.
   */
  fun resetPendingState() {
    setLayout(layout.copy(isVisible = false))
  }

  /**
   * Rebuilds from the constructor's reaction and model, so any reaction applied since then is
   * dropped from the layout.
   */
  fun resetLayout() {
    setLayout(createInitialLayout())
  }

  /**
   * Ids not listed here are ignored.
   */
  fun onViewClicked(viewId: Int) {
    when (viewId) {
      R.id.answer_reaction_like_text -> {
        // The requested state is the opposite of what the layout shows now, so a like shown as
        // active is sent as a removal.
        val isLiked = layout.reactions.like.isActive
        onReactionClicked(!isLiked, CommentReaction.LIKE)
        // Analytics are recorded right after the request starts, before it succeeds, and also when
        // the user is not logged in.
        persistReaction(!isLiked, CommentReaction.LIKE)
      }
      R.id.answer_reaction_dislike_text -> {
        val isDisliked = layout.reactions.dislike.isActive
        onReactionClicked(!isDisliked, CommentReaction.DISLIKE)
        persistReaction(!isDisliked, CommentReaction.DISLIKE)
      }
      R.id.answer_reaction_one_text -> {
        val reactionOneActive = layout.reactions.reactionOne.isActive
        onReactionClicked(!reactionOneActive, CommentReaction.REACTION_ONE)
        persistReaction(!reactionOneActive, CommentReaction.REACTION_ONE)
      }
      R.id.answer_reaction_two_text -> {
        val reactionTwoActive = layout.reactions.reactionTwo.isActive
        onReactionClicked(!reactionTwoActive, CommentReaction.REACTION_TWO)
        persistReaction(!reactionTwoActive, CommentReaction.REACTION_TWO)
      }
      R.id.answer_reaction_three_text -> {
        val reactionThreeActive = layout.reactions.reactionThree.isActive
        onReactionClicked(!reactionThreeActive, CommentReaction.REACTION_THREE)
        persistReaction(!reactionThreeActive, CommentReaction.REACTION_THREE)
      }
      R.id.answer_delete_button -> {
        eventSubject.onNext(AnswerDeleteClickEvent(model.answerId, model.fatherId))
      }
      R.id.answer_report_button -> {
        eventSubject.onNext(AnswerReportClickEvent(model.answerId, model.fatherId))
      }
      R.id.answer_reply_button -> {
        // Only the author's name is passed on, with no ids.
        eventSubject.onNext(AnswerReplyClickEvent(model.author.name))
      }
    }
  }

  fun dispose() {
    // clear, unlike dispose, leaves the composite usable; cancelled observers no longer run their
    // callbacks, so late responses cannot change the layout.
    disposables.clear()
    actionSubject.onNext(DisposeAction)
  }

  private fun clearActiveReaction() {
    // Nothing happens when no reaction is active.
    val reaction = getAnyReactionActive() ?: return
    setReactionActive(reaction, false)
  }

  /**
   * Checks in the order like, dislike, one, two, three and returns the first active reaction, or
   * null.
   */
  private fun getAnyReactionActive(): CommentReaction? = when {
    layout.reactions.like.isActive -> CommentReaction.LIKE
    layout.reactions.dislike.isActive -> CommentReaction.DISLIKE
    layout.reactions.reactionOne.isActive -> CommentReaction.REACTION_ONE
    layout.reactions.reactionTwo.isActive -> CommentReaction.REACTION_TWO
    layout.reactions.reactionThree.isActive -> CommentReaction.REACTION_THREE
    else -> null
  }

  /**
   * Any other CommentReaction value counts as inactive.
   */
  private fun isReactionActive(reaction: CommentReaction): Boolean = when (reaction) {
    CommentReaction.LIKE -> layout.reactions.like.isActive
    CommentReaction.DISLIKE -> layout.reactions.dislike.isActive
    CommentReaction.REACTION_ONE -> layout.reactions.reactionOne.isActive
    CommentReaction.REACTION_TWO -> layout.reactions.reactionTwo.isActive
    CommentReaction.REACTION_THREE -> layout.reactions.reactionThree.isActive
    else -> false
  }

  /**
   * Example: a count of 4 becomes 5 on activation and 3 on deactivation.
   */
  private fun adjustCount(count: Int, isActive: Boolean): Int =
    if (isActive) count + 1 else count - 1

  /**
   * The active state is left as it was, so a failed request only restores full alpha and shows the
   * message.
   */
  private fun showReactionError(commentReaction: CommentReaction) {
    setReactionAlpha(commentReaction, 1f)
    val message = resourcesProvider.getString(R.string.answer_reaction_change_error).orEmpty()
    actionSubject.onNext(ShowSnackbarAction(message))
  }

  private fun applyReaction(
    commentReaction: CommentReaction,
    isActive: Boolean
  ) {
    // Only one reaction may be active at a time. Activating one first deactivates whichever was
    // active, which also lowers that one's count by one. Deactivating touches nothing else.
    // A state the layout already shows is not applied again.
    if (isReactionActive(commentReaction) == isActive) {
      // Restores alpha without touching the count, so repeating a state already shown does not
      // count it twice.
      setReactionAlpha(commentReaction, 1f)
      return
    }
    // Example: like is active with count 4 and dislike has 2; activating dislike first sets like
    // to 3 and inactive, then dislike to 3 and active.
    if (isActive) {
      clearActiveReaction()
    }
    setReactionActive(commentReaction, isActive)
    setReactionAlpha(commentReaction, 1f)
  }

  /**
   * Records the change with the analytics tracker only: trackAddReaction when activating,
   * trackRemoveReaction otherwise, both with the page metadata.
   */
  private fun persistReaction(isActive: Boolean, commentReaction: CommentReaction) {
    if (isActive) {
      commentingTracker.trackAddReaction(metadata, commentReaction)
    } else {
      commentingTracker.trackRemoveReaction(metadata, commentReaction)
    }
  }

  private fun setReactionActive(
    reaction: CommentReaction,
    isActive: Boolean
  ) {
    // Other CommentReaction values are ignored.
    when (reaction) {
      CommentReaction.DISLIKE -> setDislikeActive(isActive)
      CommentReaction.LIKE -> setLikeActive(isActive)
      CommentReaction.REACTION_ONE -> setReactionOneActive(isActive)
      CommentReaction.REACTION_TWO -> setReactionTwoActive(isActive)
      CommentReaction.REACTION_THREE -> setReactionThreeActive(isActive)
      else -> {}
    }
  }

  private fun submitReaction(isActive: Boolean, commentReactionModel: CommentReactionModel) {
    // The returned Completable does its work only once it is subscribed below.
    val completable = commentingRepository.setReaction(commentReactionModel, isActive)
    // Error callback first, completion callback second
    val observer = io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver(
      { showReactionError(commentReactionModel.reaction) },
      {
        // The reaction is applied only after the repository confirms, using the requested
        // isActive, which applyReaction compares with the layout at that moment.
        val currentReaction = commentReactionModel.reaction
        applyReaction(currentReaction, isActive)
        val event = AnswerReactionStateChangedEvent(model.answerId, isActive, currentReaction)
        // Emitted after the layout is updated, so listeners see the state already applied.
        eventSubject.onNext(event)
      }
    )
    completable.subscribe(observer)
    // Registered so that dispose can cancel a request still in flight.
    observer.addTo(disposables)
  }

  /**
   * Used both at construction and by resetLayout, so both give the same starting state.
   */
  private fun createInitialLayout(): AnswerView.Layout =
    answerModelMapper.map(activeCommentReaction, isPostingEnabled, model)

  // region Reactions setters
  private fun setLikeActive(isActive: Boolean) {
    // Count, active flag and tint change together; alpha is left to the alpha setters. Each setter
    // rebuilds the copies from the inside out: reaction, then reactions, then layout.
    val reaction = layout.reactions.like.copy(
      count = adjustCount(layout.reactions.like.count, isActive),
      isActive = isActive,
      tintColorResId = getReactionTintColor(isActive)
    )
    val reactions = layout.reactions.copy(like = reaction)
    setLayout(layout.copy(reactions = reactions))
  }

  /**
   * Changes alpha only, keeping count and active state.
   */
  private fun setLikeAlpha(alpha: Float) {
    val reaction = layout.reactions.like.copy(alpha = alpha)
    val reactions = layout.reactions.copy(like = reaction)
    setLayout(layout.copy(reactions = reactions))
  }

  private fun setDislikeActive(isActive: Boolean) {
    val reaction = layout.reactions.dislike.copy(
      count = adjustCount(layout.reactions.dislike.count, isActive),
      isActive = isActive,
      tintColorResId = getReactionTintColor(isActive)
    )
    val reactions = layout.reactions.copy(dislike = reaction)
    setLayout(layout.copy(reactions = reactions))
  }

  /**
   * Maps a reaction to its alpha setter; other values do nothing.
   */
  private fun setReactionAlpha(commentReaction: CommentReaction, alpha: Float) = when (commentReaction) {
    CommentReaction.DISLIKE -> setReactionDislikeAlpha(alpha)
    CommentReaction.LIKE -> setLikeAlpha(alpha)
    CommentReaction.REACTION_ONE -> setReactionOneAlpha(alpha)
    CommentReaction.REACTION_TWO -> setReactionTwoAlpha(alpha)
    CommentReaction.REACTION_THREE -> setReactionThreeAlpha(alpha)
    else -> {}
  }

  /**
   * Same steps as setLikeActive, applied to reaction three.
   */
  private fun setReactionThreeActive(isActive: Boolean) {
    val reaction = layout.reactions.reactionThree.copy(
      count = adjustCount(
        layout.reactions.reactionThree.count,
        isActive
      ), isActive = isActive, tintColorResId = getReactionTintColor(isActive)
    )
    val reactions = layout.reactions.copy(reactionThree = reaction)
    setLayout(layout.copy(reactions = reactions))
  }

  private fun setReactionOneActive(isActive: Boolean) {
    val reaction = layout.reactions.reactionOne.copy(
      count = adjustCount(
        layout.reactions.reactionOne.count,
        isActive
      ), isActive = isActive, tintColorResId = getReactionTintColor(isActive)
    )
    val reactions = layout.reactions.copy(reactionOne = reaction)
    setLayout(layout.copy(reactions = reactions))
  }

  private fun setReactionTwoActive(isActive: Boolean) {
    val reaction = layout.reactions.reactionTwo.copy(
      count = adjustCount(
        layout.reactions.reactionTwo.count,
        isActive
      ), isActive = isActive, tintColorResId = getReactionTintColor(isActive)
    )
    val reactions = layout.reactions.copy(reactionTwo = reaction)
    setLayout(layout.copy(reactions = reactions))
  }

  private fun setReactionOneAlpha(alpha: Float) {
    val reaction = layout.reactions.reactionOne.copy(alpha = alpha)
    val reactions = layout.reactions.copy(reactionOne = reaction)
    setLayout(layout.copy(reactions = reactions))
  }

  private fun setReactionTwoAlpha(alpha: Float) {
    val reaction = layout.reactions.reactionTwo.copy(alpha = alpha)
    val reactions = layout.reactions.copy(reactionTwo = reaction)
    setLayout(layout.copy(reactions = reactions))
  }

  private fun setReactionThreeAlpha(alpha: Float) {
    val reaction = layout.reactions.reactionThree.copy(alpha = alpha)
    val reactions = layout.reactions.copy(reactionThree = reaction)
    setLayout(layout.copy(reactions = reactions))
  }

  private fun setReactionDislikeAlpha(alpha: Float) {
    val reaction = layout.reactions.dislike.copy(alpha = alpha)
    val reactions = layout.reactions.copy(dislike = reaction)
    setLayout(layout.copy(reactions = reactions))
  }
  // endregion

  fun setLayout(value: AnswerView.Layout) {
    layout = value
    layoutSubject.onNext(layout)
  }

  companion object
}
