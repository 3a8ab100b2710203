package commenting

import ad.layout.AdLayoutPresenter
import ads.LorronoAdItem
import androidx.lifecycle.ViewModel
import answer.ui.AnswerDeleteClickEvent
import answer.ui.AnswerReactionStateChangedEvent
import answer.ui.AnswerReplyClickEvent
import answer.ui.AnswerReportClickEvent
import answer.ui.AnswerSingletonEvent
import answercreate.HeaderClickEvent
import answercreate.SubmitAnswerClickEvent
import app.attach.AttachEvent
import app.attach.AttachStateChangedEvent
import app.comments.CommentCreateViewModelFactory
import app.comments.CommentReactionViewModelFactory
import app.comments.CommentViewModelFactory
import app.comments.model.CommentItem
import app.comments.model.CommentModel
import app.comments.model.CommentReactionModel
import app.comments.model.CommentingPage
import app.comments.model.CommentingPageParser as CommentAdItem
import app.commenting2.CommentDeleteClickEvent
import app.commenting2.CommentNoOpEvent
import app.commenting2.CommentReactionStateChangedEvent
import app.commenting2.CommentReplyClickEvent
import app.commenting2.CommentReportClickEvent
import app.commenting2.CommentViewModel
import app.extensions.addTo
import app.resources.ResourceProvider
import app.tracking5.CommentAnalytics
import app.commenting.ui2.RetryFooterAdapter.RetryFooterState as FooterState
import app.ui.nav.AppComponents
import app.ui.nav.PageNavigator
import app.ui.nav.UserSession
import app.widgets.WidgetPresenterFactory
import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata
import comment.create.CommentCreatePresenter
import comment.create.LoginRequiredEvent
import comment.create.SubmitCommentClickEvent
import discussion.comments.CommentReaction
import discussion.comments.CommentRepository
import dorrotro.BackToArticleClickEvent
import dorrotro.CommentingLoginBlockerViewModel
import dorrotro.LoginClickEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import paging.PageLoader
import ralrafen.ProfileSource
import subscription.SubscriptionRepository
import timber.log.Timber

/**
 * View model of the commenting screen of one discussion. The list it drives (CommentingFragment's
 * CommentingRecyclerView) has four sections: the subscription blocker, the comment-creation form,
 * the comments with their ads, and a footer for the next page.
 *
 * Comments are loaded page by page through [pageLoader]; the user's own reactions are fetched with
 * the first page. Posting needs a user with a full name and, on Plus articles where the premium
 * offer is enabled, an active subscription; without one the subscription blocker is shown instead
 * of the creation form.
 */
class CommentingViewModel(
    private val commentListViewModelFactory: CommentViewModelFactory,
    private val commentCreateViewModelFactory: CommentCreateViewModelFactory,
    private val commentingRepository: CommentRepository,
    private val commentingTracker: CommentAnalytics,
    private val computationScheduler: Scheduler,
    private val configuration: AppComponents,
    private val discussionTypeId: Long,
    private val fetchCommentReactionsUseCase: ProfileSource,
    private val metadata: Metadata,
    private val navigator: PageNavigator,
    private val pageLoader: PageLoader<CommentingPage, Int>,
    private val resourcesProvider: ResourceProvider,
    private val subscriptionBlockerViewModelFactory: CommentReactionViewModelFactory,
    private val subscriptionRepository: SubscriptionRepository,
    private val uiScheduler: Scheduler,
    private val userRepository: UserSession,
    private val widgetPresenterFactory: WidgetPresenterFactory,
) : ViewModel() {

    /**
     * What the user chose on the subscription blocker; the screen result carries it back to the
     * article when the screen closes.
     */
    enum class SubscriptionBlockerAction {
        NONE,
        BACK_TO_ARTICLE,
        LOGIN,
    }

    /**
     * The user's reactions in the discussion together with its first page of comments.
     */
    data class InitialData(
        val commentReactionModels: List<CommentReactionModel>,
        val firstCommentingPage: CommentingPage,
    )

    private val actionSubject: Subject<CommentingViewModelAction> = PublishSubject.create()

    /**
     * Events of the list's item view models, the creation form and the subscription blocker.
     */
    private val eventSubject: Subject<Any> = PublishSubject.create()
    private val commentingItemsSubject: BehaviorSubject<List<Syncable>> = NewCommentsSupplier()
    private val commentReactionsSubject: BehaviorSubject<List<CommentReactionModel>> = EmptyCommentsSupplier()
    private val isEmptyMessageVisibleSubject: BehaviorSubject<Boolean> = FalseResultSupplier()
    private val isErrorScreenVisibleSubject: BehaviorSubject<Boolean> = FalseResultSupplier()
    private val isLoadingVisibleSubject: BehaviorSubject<Boolean> = FalseResultSupplier()
    private val disposables = CompositeDisposable()

    private val commentCreateViewModel: CommentCreatePresenter by lazy {
        commentCreateViewModelFactory.create(eventSubject)
    }
    private val subscriptionBlockerViewModel: CommentingLoginBlockerViewModel by lazy {
        subscriptionBlockerViewModelFactory.create(eventSubject)
    }

    /**
     * The item view models currently in the list, in list order.
     */
    private var commentingItems: List<Syncable> = emptyList()

    var subscriptionBlockerAction: SubscriptionBlockerAction = SubscriptionBlockerAction.NONE
        private set

    fun observeActions(): Observable<CommentingViewModelAction> = actionSubject.hide().observeOn(uiScheduler)

    fun observeCommentingItemViewModels(): Observable<List<Syncable>> =
        commentingItemsSubject.hide().observeOn(uiScheduler)

    fun observeIsEmptyMessageVisible(): Observable<Boolean> =
        isEmptyMessageVisibleSubject.hide().distinctUntilChanged().observeOn(uiScheduler)

    fun observeIsErrorScreenVisible(): Observable<Boolean> =
        isErrorScreenVisibleSubject.hide().distinctUntilChanged().observeOn(uiScheduler)

    fun observeIsLoadingVisible(): Observable<Boolean> =
        isLoadingVisibleSubject.hide().distinctUntilChanged().observeOn(uiScheduler)

    /**
     * The comment-creation form, offered only while the user may post.
     */
    fun getActiveItems(): List<CommentCreatePresenter> =
        if (isPostingEnabled()) listOf(commentCreateViewModel) else emptyList()

    /**
     * The subscription blocker, shown only while a missing subscription keeps the user from
     * posting.
     */
    fun getWidgetViewModels(): List<CommentingLoginBlockerViewModel> =
        if (isSubscriptionRequired()) listOf(subscriptionBlockerViewModel) else emptyList()

    /**
     * Subscribes to the list's events and loads the first page. Called once the view observes the
     * view model's streams.
     */
    fun start() {
        eventSubject
            .observeOn(uiScheduler)
            .subscribe(::onEvent, Timber::e)
            .addTo(disposables)

        // A subscription bought or ended while the screen is open changes who may post, so the
        // list is built again for the new state.
        subscriptionRepository.hasUserSubscription()
            .map { isPostingEnabled() }
            .distinctUntilChanged()
            .skip(1)
            .observeOn(uiScheduler)
            .subscribe({ reload() }, Timber::e)
            .addTo(disposables)

        load()
    }

    /**
     * Ends every running request and subscription; [start] begins anew.
     */
    fun stop() {
        disposables.clear()
        commentingItems.filterIsInstance<CommentViewModel>().forEach(CommentViewModel::reset)
    }

    fun notifyUiEvent(event: AttachEvent) {
        when (event) {
            is AttachStateChangedEvent<*> -> onAttachStateChanged(event)
            UrlProvider -> load()
            RefreshCommentsEvent -> refresh()
            // The list's only other event is the footer's retry click after a failed page.
            else -> loadNextPage()
        }
    }

    fun onBackPressed() {
        navigator.close()
    }

    /**
     * The user logged in: posting rights and own reactions change, so everything is loaded again.
     */
    fun onLoginSuccess() {
        reload()
    }

    fun onLoginError(throwable: Throwable) {
        Timber.e(throwable, "Login from commenting failed")
    }

    /**
     * Deletes a comment (fatherId null) or an answer to the comment fatherId, after the user
     * confirmed it.
     */
    fun onDeleteRequested(commentId: Long, fatherId: Long?) {
        commentingRepository.deleteComment(commentId)
            .observeOn(uiScheduler)
            .subscribe({
                if (fatherId == null) {
                    removeComment(commentId)
                } else {
                    reload()
                }
            }, { throwable ->
                Timber.e(throwable, "Deleting comment $commentId failed")
                showSnackbar(R.string.comment_delete_error)
            })
            .addTo(disposables)
    }

    /**
     * Reports a comment or answer with the reason the user gave.
     */
    fun onSendRequested(commentId: Long, fatherId: Long?, reason: String) {
        commentingRepository.editComment(commentId, reason)
            .observeOn(uiScheduler)
            .subscribe({
                Timber.d("Comment $commentId (answer to $fatherId) reported")
                showSnackbar(R.string.comment_report_sent)
            }, { throwable ->
                Timber.e(throwable, "Reporting comment $commentId failed")
                showSnackbar(R.string.comment_report_error)
            })
            .addTo(disposables)
    }

    override fun onCleared() {
        stop()
        disposables.dispose()
    }

    private fun isSubscriptionRequired(): Boolean =
        metadata.isPlus == true &&
            configuration.featureFlags.isCommentSupportEnabled &&
            !subscriptionRepository.hasActiveSubscription()

    private fun isPostingEnabled(): Boolean =
        metadata.commenting.isPostingEnabled && !isSubscriptionRequired()

    private fun loadInitialData(forceRefresh: Boolean): Single<InitialData> =
        Single.zip(
            fetchCommentReactionsUseCase.fetchReactions(discussionTypeId, forceRefresh),
            pageLoader.refresh(forceRefresh),
            BiFunction { commentReactionModels: List<CommentReactionModel>, firstPage: CommentingPage ->
                InitialData(commentReactionModels, firstPage)
            }
        ).subscribeOn(computationScheduler)

    /**
     * First load, and reload from the error screen: the loading indicator shows meanwhile, the
     * error screen on failure.
     */
    private fun load() {
        isErrorScreenVisibleSubject.onNext(false)
        isLoadingVisibleSubject.onNext(true)
        loadInitialData(forceRefresh = false)
            .observeOn(uiScheduler)
            .doFinally { isLoadingVisibleSubject.onNext(false) }
            .subscribe({ initialData ->
                FirstPageLoadedLogger(initialData)
                showInitialData(initialData)
                commentingTracker.trackImpressionComment(metadata)
            }, { throwable ->
                Timber.e(throwable, "Loading comments of discussion $discussionTypeId failed")
                isErrorScreenVisibleSubject.onNext(true)
            })
            .addTo(disposables)
    }

    /**
     * Pull to refresh: cached answers are bypassed, cached ad views dropped and the list scrolled
     * back to its top.
     */
    private fun refresh() {
        loadInitialData(forceRefresh = true)
            .observeOn(uiScheduler)
            .doFinally { actionSubject.onNext(StopRefreshing) }
            .subscribe({ initialData ->
                RefreshCompletedLogger(initialData)
                actionSubject.onNext(RemoveAdsFromCommentingRecyclerViewCacheAction(adWidgetIds()))
                showInitialData(initialData)
                actionSubject.onNext(ClearRecyclerSelection)
            }, { throwable ->
                Timber.e(throwable, "Refreshing comments of discussion $discussionTypeId failed")
                showSnackbar(R.string.commenting_refresh_error)
            })
            .addTo(disposables)
    }

    /**
     * Loads everything again without the loading indicator, after the user's state changed or a
     * posted answer or deleted answer changed a comment's thread.
     */
    private fun reload() {
        loadInitialData(forceRefresh = true)
            .observeOn(uiScheduler)
            .subscribe(::showInitialData) { throwable ->
                Timber.e(throwable, "Reloading comments of discussion $discussionTypeId failed")
                showSnackbar(R.string.commenting_refresh_error)
            }
            .addTo(disposables)
    }

    private fun showInitialData(initialData: InitialData) {
        commentReactionsSubject.onNext(initialData.commentReactionModels)
        isErrorScreenVisibleSubject.onNext(false)
        showPostingSections()
        val items = initialData.firstCommentingPage.commentingItemModels
        replaceItems(createItemViewModels(items))
        isEmptyMessageVisibleSubject.onNext(items.isEmpty())
        actionSubject.onNext(RenderStateAction(FooterState.IdleState))
    }

    private fun showPostingSections() {
        actionSubject.onNext(if (isPostingEnabled()) RefreshCommentingItems else ClearComments)
        actionSubject.onNext(if (isSubscriptionRequired()) ShowCommentsList else ResetCommentingItems)
    }

    /**
     * Reached when the last item of the list is attached; does nothing while a page loads or when
     * the last page is shown.
     */
    private fun loadNextPage() {
        if (!pageLoader.hasCurrentPage() || pageLoader.isLoading) return

        actionSubject.onNext(RenderStateAction(FooterState.LoadingState))
        pageLoader.loadNextPage()
            .map { page -> CommentListSelector(page) }
            .observeOn(uiScheduler)
            .subscribe({ items ->
                NextPageLoadedLogger(items)
                actionSubject.onNext(RenderStateAction(FooterState.IdleState))
                setItems(commentingItems + createItemViewModels(items))
            }, { throwable ->
                Timber.e(throwable, "Loading the next comments page failed")
                actionSubject.onNext(RenderStateAction(FooterState.ErrorState))
            })
            .addTo(disposables)
    }

    private fun onAttachStateChanged(event: AttachStateChangedEvent<*>) {
        if (event.isAttached && event.item === commentingItems.lastOrNull()) {
            loadNextPage()
        }
    }

    private fun onEvent(event: Any) {
        when (event) {
            is CommentDeleteClickEvent -> actionSubject.onNext(ShowCommentDeleteDialogAction(event.commentId, null))
            is AnswerDeleteClickEvent -> actionSubject.onNext(ShowCommentDeleteDialogAction(event.commentId, event.fatherId))
            is CommentReportClickEvent -> actionSubject.onNext(ShowReportDialogAction(event.commentId, null))
            is AnswerReportClickEvent -> actionSubject.onNext(ShowReportDialogAction(event.commentId, event.fatherId))
            is SubmitCommentClickEvent -> createComment(event.text)
            is SubmitAnswerClickEvent -> createAnswer(event.fatherId, event.text)
            is CommentReactionStateChangedEvent -> storeReaction(event.commentId, event.isActive, event.reaction)
            is AnswerReactionStateChangedEvent -> storeReaction(event.answerId, event.isActive, event.reaction)
            LoginClickEvent -> {
                subscriptionBlockerAction = SubscriptionBlockerAction.LOGIN
                actionSubject.onNext(LoginAction(discussionTypeId, metadata))
            }
            BackToArticleClickEvent -> {
                subscriptionBlockerAction = SubscriptionBlockerAction.BACK_TO_ARTICLE
                navigator.close()
            }
            // Posting, replying and reacting reach here only when the user may not do them yet.
            LoginRequiredEvent, CommentNoOpEvent, AnswerSingletonEvent, HeaderClickEvent,
            is CommentReplyClickEvent, is AnswerReplyClickEvent -> requestPostingRights()
        }
    }

    /**
     * Leads the user to what is missing for posting: a login, a full name in the profile, or a
     * subscription.
     */
    private fun requestPostingRights() {
        when (userRepository.loginState) {
            UserSession.LoginState.LOGGED_OUT -> actionSubject.onNext(LoginAction(discussionTypeId, metadata))
            UserSession.LoginState.LOGGED_IN_EMAIL_ONLY -> navigator.openProfile()
            UserSession.LoginState.LOGGED_IN_WITH_FULL_NAME ->
                if (isSubscriptionRequired()) navigator.openSubscription()
        }
    }

    private fun createComment(text: String) {
        commentingRepository.createComment(text, discussionTypeId)
            .observeOn(uiScheduler)
            .subscribe({ commentModel ->
                commentingTracker.trackAddComment(metadata)
                commentCreateViewModel.clearAndEnable()
                setItems(createItemViewModels(listOf(commentModel)) + commentingItems)
                isEmptyMessageVisibleSubject.onNext(false)
                actionSubject.onNext(ClearRecyclerSelection)
            }, { throwable ->
                Timber.e(throwable, "Posting a comment failed")
                commentCreateViewModel.enableSubmit()
                showSnackbar(R.string.comment_create_error)
            })
            .addTo(disposables)
    }

    /**
     * The answer form of the comment answered stays disabled while the answer is sent.
     */
    private fun createAnswer(fatherId: Long, text: String) {
        val commentViewModel = findCommentViewModel(fatherId)
        commentingRepository.createReply(text, discussionTypeId, fatherId)
            .doOnSubscribe(ProgressHidingCallback(commentViewModel?.view))
            .observeOn(uiScheduler)
            .subscribe({
                commentingTracker.trackAddCommentAnswer(metadata)
                commentViewModel?.resetAnswersView()
                reload()
            }, { throwable ->
                Timber.e(throwable, "Posting an answer to comment $fatherId failed")
                commentViewModel?.view?.setEnabled(true)
                showSnackbar(R.string.comment_create_error)
            })
            .addTo(disposables)
    }

    /**
     * Keeps the user's reactions current, so comments of later pages start with the right one.
     */
    private fun storeReaction(commentId: Long, isActive: Boolean, reaction: CommentReaction) {
        val otherReactions = commentReactionsSubject.value.orEmpty().filter { it.commentId != commentId }
        commentReactionsSubject.onNext(
            if (isActive) otherReactions + CommentReactionModel(commentId, reaction) else otherReactions
        )
    }

    private fun createItemViewModels(items: List<CommentItem>): List<Syncable> {
        val commentReactionModels = commentReactionsSubject.value.orEmpty()
        val isPostingEnabled = isPostingEnabled()
        return items.mapNotNull { item ->
            when (item) {
                is CommentModel -> commentListViewModelFactory.create(
                    commentReactionModels,
                    discussionTypeId,
                    eventSubject,
                    isPostingEnabled,
                    metadata,
                    item,
                ).also(CommentViewModel::start)
                is CommentAdItem -> LorronoAdItem(
                    widgetPresenterFactory.createPresenter(item.adModel, eventSubject) as AdLayoutPresenter
                )
                else -> {
                    Timber.w("Commenting item of unknown kind left out: $item")
                    null
                }
            }
        }
    }

    private fun replaceItems(items: List<Syncable>) {
        commentingItems.filterIsInstance<CommentViewModel>().forEach(CommentViewModel::reset)
        setItems(items)
    }

    private fun setItems(items: List<Syncable>) {
        commentingItems = items
        commentingItemsSubject.onNext(items)
    }

    private fun removeComment(commentId: Long) {
        val removed = commentingItems.filterIsInstance<CommentViewModel>().filter { it.commentId == commentId }
        removed.forEach(CommentViewModel::reset)
        setItems(commentingItems - removed.toSet())
        isEmptyMessageVisibleSubject.onNext(commentingItems.none { it is CommentViewModel })
    }

    private fun findCommentViewModel(commentId: Long): CommentViewModel? =
        commentingItems.filterIsInstance<CommentViewModel>().firstOrNull { it.commentId == commentId }

    private fun adWidgetIds(): List<String> =
        commentingItems.filterIsInstance<LorronoAdItem>().map { it.lorronoAdViewModel.widgetId }

    private fun showSnackbar(messageRes: Int) {
        actionSubject.onNext(ShowSnackBarAction(resourcesProvider.getString(messageRes)))
    }
}
