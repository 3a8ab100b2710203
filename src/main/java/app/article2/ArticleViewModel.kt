package app.article2

import ad.ActivateContextUseCase
import ad.ResetPlacementCounterUseCase
import androidx.lifecycle.ViewModel
import app.article3.ArticleViewModelFactory
import app.article5.ArticlePageRepository
import app.article5.CommentWidgetLoader
import app.content.WidgetCommentModel
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource
import app.article5.SolvaVoService as SolvaVoService2
import app.di18.PlayerHostDependencies
import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import app.hero.EmbedUrlProvider
import app.links2.ReferenceParser
import app.net.target.Link
import app.ui.nav.AppComponents
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.WidgetListViewModel
import app.ui.nav.WidgetView
import app.ui.nav.WidgetEvent
import article.ArticleContentPage
import app.comments.model.CommentingPage
import article.share.ArticleShareEvent
import article.share.ShareSource
import app.share.ShareBottomSheetAppClickEvent
import app.share.ShareBottomSheetCopyClickEvent
import app.share.ShareSheetEvent
import article.share2.ArticleShareMessageBuilder
import article.share2.ArticleShareUrlProvider
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.news.interfaces.BlickScreenResult
import discussion.comments.CommentRepository
import app.feed.WidgetCoordinator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import piano.article.PianoEventSubscriber
import piano.experience.StartPianoExperienceUseCase
import recommendations.SolvaVoModel
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.DisplayMode
import io.piano.android.composer.model.events.ShowTemplate
import io.reactivex.rxjava3.core.Single
import app.content.RecommendationBlock.RecommendationType
import timber.log.Timber
import veldetec.ConsumeVeldeTecUseCase
import app.hero.RalraFenWidgets
import actions.ArticleRalraFenPresenter
import app.widgets.WidgetPresenterFactory
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import ralletro.RalraFenPresenter
import app.piano.events.ofEventType
import app.piano.inline.DalraNixTemplateEvent
import app.piano.inline.DalraNixTemplateViewModel
import app.resources.ResourceProvider
import app.widget4.WidgetController
import piano.PianoOverlayTemplateEvent
import piano.PianoTemplateEvent
import subscription2.SubscriptionCoordinator

/**
 * View model of the article screen: loads the page of [path], builds its content view model and
 * drives the loading, error and content states, the gamification button and the screen actions.
 * It lives in the ArticleFragment scope, one per opened article.
 */
class ArticleViewModel(
    private val activateContextUseCase: ActivateContextUseCase,
    private val commentRepository: CommentRepository,
    private val articleViewModelFactory: ArticleViewModelFactory,
    private val shareMessageBuilder: ArticleShareMessageBuilder,
    private val shareUrlProvider: ArticleShareUrlProvider,
    private val pianoEventSubscriber: PianoEventSubscriber,
    private val consumeVeldeTecUseCase: ConsumeVeldeTecUseCase,
    private val computationScheduler: Scheduler,
    private val appComponents: AppComponents,
    private val events: Subject<AppEvent>,
    private val articlePageRepository: ArticlePageRepository,
    private val recommendationsService: SolvaVoService2,
    private val metadataHolder: MetadataHolder,
    private val navigator: PageNavigator,
    private val path: String,
    private val resetPlacementCounterUseCase: ResetPlacementCounterUseCase,
    private val playerHostDependencies: PlayerHostDependencies,
    private val screenViewModels: Subject<WidgetListViewModel>,
    private val startPianoExperienceUseCase: StartPianoExperienceUseCase,
    private val referenceParser: ReferenceParser,
    private val uiScheduler: Scheduler,
    private val embedUrlProvider: EmbedUrlProvider,
    private val widgetFeedLoader: WidgetCoordinator,
) : ViewModel() {

    /**
     * Disposed and refilled on every load, so a retry drops the streams of the previous content.
     */
    private val contentDisposables = CompositeDisposable()

    private val actionSubject = PublishSubject.create<ArticleAction>()

    /**
     * Starts in the loading state, so the first frame shows the loading indicator.
     */
    private val visibilitySubject = BehaviorSubject.createDefault(
        ArticleFragment.VisibilityLayout(
            isContentVisible = false,
            isErrorVisible = false,
            isLoadingVisible = true
        )
    )

    private val gamificationButtonSubject = ContentSubjectFactory()

    /**
     * Hidden until the article's comments count is known.
     */
    private val commentsSubject = BehaviorSubject.createDefault(ArticleFragment.CommentsLayout(isVisible = false, text = null))

    private val contentViewModelSubject = BehaviorSubject.create<WidgetView>()

    private var articlePage: ArticleContentPage? = null

    private var shownContentViewModel: WidgetView? = null

    /**
     * The widget coordinator's subscriptions; they live as long as this view model.
     */
    private val disposables = CompositeDisposable()

    private var isStarted = false

    /**
     * The page's live tickers: each loads its first entries once its loading indicator shows in the list, then
     * polls for newer ones; "load more" asks for older ones. The entries go into the list of the shown content.
     */
    private val ralraFenPresenter: RalraFenPresenter by lazy {
        KoinJavaComponent.get(RalraFenPresenter::class.java, null) { parametersOf(events, metadataHolder) }
    }

    /**
     * Turns the article's first comment page into the few comments its commenting section shows.
     */
    private val commentWidgetLoader: CommentWidgetLoader by lazy {
        KoinJavaComponent.get(CommentWidgetLoader::class.java)
    }

    /**
     * The comments of the last loaded page, handed to each content shown; empty until they arrive.
     */
    private var commentingComments: List<WidgetCommentModel> = emptyList()

    /**
     * The screen whose content the keep-alive tracking measures; set while the screen has its view.
     */
    var keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource? = null

    private val ralraFenWidgets: RalraFenWidgets by lazy {
        val widgetPresenterFactory = KoinJavaComponent.get<WidgetPresenterFactory>(WidgetPresenterFactory::class.java)
        KoinJavaComponent.get(RalraFenWidgets::class.java, null) { parametersOf(metadataHolder, widgetPresenterFactory) }
    }

    /**
     * Turns the page's inline Piano templates (offer, registration wall) and their purchase, restore and login
     * events into actions (see [handleSubscriptionCoordinatorAction]); one per article.
     */
    private val subscriptionCoordinatorLazy: Lazy<SubscriptionCoordinator> = lazy {
        KoinJavaComponent.get(SubscriptionCoordinator::class.java)
    }
    private val subscriptionCoordinator: SubscriptionCoordinator
        get() = subscriptionCoordinatorLazy.value

    /**
     * The widgets of the shown content: an inline template goes into its template widget.
     */
    @Volatile
    private var shownWidgets: List<WidgetController> = emptyList()

    val actions: Observable<ArticleAction>
        get() = actionSubject.observeOn(uiScheduler)

    val visibilityLayout: Observable<ArticleFragment.VisibilityLayout>
        get() = visibilitySubject.distinctUntilChanged().observeOn(uiScheduler)

    val gamificationButtonLayout: Observable<ArticleFragment.GamificationButtonLayout>
        get() = gamificationButtonSubject.distinctUntilChanged().observeOn(uiScheduler)

    val commentsLayout: Observable<ArticleFragment.CommentsLayout>
        get() = commentsSubject.distinctUntilChanged().observeOn(uiScheduler)

    val contentViewModel: Observable<WidgetView>
        get() = contentViewModelSubject.observeOn(uiScheduler)

    /**
     * Metadata of the loaded page; null until the first page arrives.
     */
    val metadata: Metadata?
        get() = articlePage?.metadata

    /**
     * Loads the article once; later calls (a recreated view) keep the page already loaded.
     */
    fun start() {
        if (isStarted) return
        isStarted = true
        widgetFeedLoader.refreshWidgetsAndStart()
        widgetFeedLoader.actions
            .observeOn(uiScheduler)
            .subscribe(::handleWidgetCoordinatorAction, Timber::e)
            .addTo(disposables)
        pianoEventSubscriber.subscribe(startPianoExperienceUseCase.events())
        startPianoExperienceUseCase.events()
            .filter { (it.eventData as? ShowTemplate)?.displayMode == DisplayMode.INLINE }
            .map { @Suppress("UNCHECKED_CAST") (it as Event<ShowTemplate>) }
            .subscribe(::emitDalraNixImpressionEvent, Timber::e)
            .addTo(disposables)
        subscribeToPianoTemplates()
        ralraFenPresenter.pageStream
            .subscribe(::handleRalraFenAction, Timber::e)
            .addTo(disposables)
        ralraFenPresenter.onStart()
        ralraFenPresenter.onCreate()
        loadArticle(forceRefresh = false)
    }

    fun onRetryClick() = loadArticle(forceRefresh = true)

    fun onRefresh() = loadArticle(forceRefresh = true)

    fun onBackPressed() = actionSubject.onNext(BackAction)

    fun onCloseClick() = actionSubject.onNext(CloseAction)

    /**
     * Opens the gamification link of the page. Without a link or metadata nothing happens.
     */
    fun onGamificationButtonClick() {
        val href = metadata?.gamification?.href?.takeIf { it.isNotBlank() }
        if (href == null) {
            Timber.w("Unable to open the gamification link because it is missing.")
            return
        }
        goToLink(href.toLinkTarget())
    }

    fun onShareClick(shareSource: ShareSource) {
        actionSubject.onNext(ShareArticleAction(articleUrl = embedUrlProvider.buildPageUrl(path), shareSource = shareSource))
    }

    fun buildShareMessage(applicationPackageName: String, articleUrl: String, shareSource: ShareSource): String =
        shareMessageBuilder.buildShareMessage(
            applicationPackageName = applicationPackageName,
            metadata = metadata,
            shareSource = shareSource,
            shareUrl = articleUrl
        )

    /**
     * The app chosen in the share sheet gets the article's message; the container starts it.
     */
    fun onShareToApp(applicationPackageName: String, articleUrl: String, shareSource: ShareSource) =
        navigator.shareToApp(applicationPackageName, buildShareMessage(applicationPackageName, articleUrl, shareSource))

    /**
     * A choice in the share sheet goes to the screen's event stream (the tracking counts the apps an article is
     * shared to), then is carried out: copy the link, or send the message to the chosen app.
     */
    fun onShareSheetEvent(event: ShareSheetEvent, shareSource: ShareSource) {
        events.onNext(ArticleShareEvent(event, shareSource))
        when (event) {
            is ShareBottomSheetCopyClickEvent -> onCopyLinkClick(event.label)
            is ShareBottomSheetAppClickEvent -> onShareToApp(event.applicationPackageName, event.shareUrl, shareSource)
        }
    }

    /** A reader without subscription asked for a gift link: the subscription offer opens. */
    fun onGiftPaywallClick() = navigator.openSubscription()

    fun onCopyLinkClick(label: String) {
        actionSubject.onNext(CopyTextToClipboardAction(label = label, text = embedUrlProvider.buildPageUrl(path)))
    }

    fun goToLink(link: Link) {
        val pageMetadata = metadata
        if (pageMetadata == null) {
            Timber.e("Unable to open the link because the article metadata is not loaded.")
            return
        }
        navigator.goToLink(link = link, metadata = pageMetadata)
    }

    /**
     * The toolbar's comments count opens the article's discussion.
     */
    fun onCommentsClick() {
        val pageMetadata = metadata
        val discussionTypeId = pageMetadata?.id?.toLongOrNull()
        if (pageMetadata == null || discussionTypeId == null) {
            Timber.e("Unable to open the comments because the article has no discussion id.")
            return
        }
        navigator.openDiscussion(discussionTypeId, pageMetadata)
    }

    /**
     * The toolbar shows the article's comments count when its commenting is enabled (the discussion
     * is the article's id). The gamification button is shown only when the page's gamification block
     * is active and has a text to show.
     */
    fun updateBottomBarAndCommenting(page: ArticleContentPage) {
        val discussionTypeId = page.metadata.id?.toLongOrNull()
        if (page.metadata.commenting.isEnabled && discussionTypeId != null) {
            commentRepository.getCommentPage(discussionTypeId, forceRefresh = false, pageNumber = 0)
                .subscribe({ commentingPage ->
                    val count = commentingPage.commentsCount
                    commentsSubject.onNext(ArticleFragment.CommentsLayout(isVisible = count != null, text = count?.toString()))
                    loadCommentWidgets(commentingPage, discussionTypeId)
                }, { error -> Timber.e(error, "Unable to load the comments count of the article $path") })
                .addTo(contentDisposables)
        } else {
            commentsSubject.onNext(ArticleFragment.CommentsLayout(isVisible = false, text = null))
            setCommentingComments(emptyList())
        }
        val gamification = page.metadata.gamification
        gamificationButtonSubject.onNext(
            ArticleFragment.GamificationButtonLayout(
                iconUrl = gamification?.iconUrl,
                isButtonVisible = gamification?.active == true && !gamification.text.isNullOrBlank(),
                text = gamification?.text
            )
        )
    }

    /**
     * The first comments of the article's discussion, with the reader's reactions, go to the
     * commenting section of the content.
     */
    private fun loadCommentWidgets(commentingPage: CommentingPage, discussionTypeId: Long) {
        commentWidgetLoader.fetchWidgets(commentingPage, discussionTypeId)
            .observeOn(uiScheduler)
            .subscribe(::setCommentingComments) { error -> Timber.e(error, "Unable to load the comments of the article $path") }
            .addTo(contentDisposables)
    }

    /**
     * Shows the comments in the commenting section of the content shown, and of the content shown
     * next; an empty list clears the section.
     */
    fun setCommentingComments(comments: List<WidgetCommentModel>) {
        commentingComments = comments
        shownContentViewModel?.showComments(comments)
    }

    /**
     * Every fetched page goes to the screen's event stream: the tracking counts the first as the
     * article's opening, each later one as a refresh. Without the screen's view there is no content
     * to keep alive, and nothing is sent.
     */
    fun emitArticlePageFetchedEvent(page: ArticleContentPage) {
        val dataSource = keepAliveDataSource
        if (dataSource == null) {
            Timber.w("The article page $path was fetched without a screen to track.")
            return
        }
        events.onNext(ArticlePageFetchedEvent(page, dataSource))
    }

    /**
     * The page opened over the article closed with [screenResult]; tracked as an opening when it was standalone.
     */
    fun onNavigationBack(screenResult: BlickScreenResult?) {
        val page = articlePage
        val dataSource = keepAliveDataSource
        if (page == null || dataSource == null) {
            Timber.d("The article $path shows again before its page or its view: nothing to track.")
            return
        }
        events.onNext(ArticleNavigationBackEvent(page, dataSource, screenResult))
    }

    fun handleFetchContentViewModelError(error: Throwable) {
        Timber.e(error, "Unable to load the article: $path")
        showError()
    }

    /**
     * Actions the page's widgets ask of the screen; the others only concern list screens.
     */
    fun handleWidgetCoordinatorAction(action: WidgetCoordinator.WidgetAction) {
        val content = shownContentViewModel
        when (action) {
            is WidgetCoordinator.GoToLoginAction ->
                actionSubject.onNext(GoToLoginAction(loginCase = action.loginCase, metadata = metadata, source = action.source))
            is WidgetCoordinator.GoToLoginFromEmbeddedContentAction ->
                actionSubject.onNext(GoToEmbeddedContentLoginAction(action.embeddedContentId, metadata))
            is WidgetCoordinator.GoToLoginFromDalraNixAction ->
                actionSubject.onNext(GoToLoginFromDalraNixAction(metadata, action.moduleName, action.pianoTemplateEvent))
            is WidgetCoordinator.LoadSydaNoAction -> content?.showSydaNo(action.sydaNoParams)
            is WidgetCoordinator.ScrollToWidgetAfterSydaNoAction -> content?.showAdWelcomeWidget(action.adWelcomeViewModel)
            is WidgetCoordinator.RefreshAction -> onRefresh()
            is WidgetCoordinator.RemoveVideoPlaylistAction -> content?.openVideoPlaylist(action.videoPlaylistPath)
            is WidgetCoordinator.ReplaceVideoPlaylistPlaceholdersWithRealWidgetsAction ->
                content?.showVideoPlaylist(action.videoPlaylistModel, action.videoPlaylistTitleModel)
            else -> Timber.d("Widget action not used by the article screen: $action")
        }
    }

    /**
     * Entries of a live ticker go into the widget list the article content shows, its loading indicators into the
     * ticker's head and "load more" items, and the button offering new entries over the list (hidden again on the
     * reset). Live tickers sit on story pages only.
     */
    fun handleRalraFenAction(action: Any) {
        val content = shownContentViewModel as? ArticleRalraFenPresenter ?: return
        val store = content.adSettings
        when (action) {
            is RalraFenPresenter.InsertFirstRalraFenPageAction -> store.enqueueUpdate(ralraFenWidgets.insertFirstCallback(action.ralraFenPage, events))
            is RalraFenPresenter.InsertNewestRalraFenPageAction -> store.enqueueUpdate(ralraFenWidgets.updateCallback(action.ralraFenPage, events))
            is RalraFenPresenter.InsertOlderRalraFenPageAction -> store.enqueueUpdate(ralraFenWidgets.insertLastCallback(action.ralraFenPage, events))
            is RalraFenPresenter.ShowRalraFenFirstPageLoadingIndicatorAction -> content.setFirstPageLoading(action.ralraFenId, isLoading = true)
            is RalraFenPresenter.HideRalraFenFirstPageLoadingIndicatorAction -> content.setFirstPageLoading(action.ralraFenId, isLoading = false)
            is RalraFenPresenter.ShowRalraFenNextPageLoadingIndicatorAction -> content.setNextPageLoading(action.ralraFenId, isLoading = true)
            is RalraFenPresenter.HideRalraFenNextPageLoadingIndicatorAction -> content.setNextPageLoading(action.ralraFenId, isLoading = false)
            is RalraFenPresenter.ShowRalraFenScrollToTopCtaButtonAction -> content.showNewEntriesButton(action.ralraFenId)
            RalraFenPresenter.ResetAction -> content.hideNewEntriesButton()
            else -> Timber.w("Unknown live ticker action: $action")
        }
    }

    /**
     * The screen shows again: the live tickers whose first entries are known poll for newer ones at once.
     */
    fun onResume() = ralraFenPresenter.onResume()

    /**
     * The screen is left: the live tickers stop polling until it shows again.
     */
    fun onPause() = ralraFenPresenter.onPause()

    /**
     * The screen is hidden: as on pause, the live tickers stop polling.
     */
    fun onStop() = ralraFenPresenter.onStop()

    /**
     * The screen's lifecycle goes into its event stream: the page's video players pause when it is
     * left and pick up again when it shows; the tracking follows the same events.
     */
    fun onUiEvent(event: WidgetEvent) = events.onNext(event)

    /**
     * Shows the page's recommendations: the teasers in the top and bottom recommendation blocks,
     * the videos in the page's players.
     */
    fun setSolvaVo(solvaVo: SolvaVoModel) {
        val content = shownContentViewModel ?: return
        content.showRecommendations(solvaVo.topRecommendations, RecommendationType.TOP)
        content.showRecommendations(solvaVo.bottomRecommendations, RecommendationType.BOTTOM)
        solvaVo.videoRecommendations?.let(content::showRecommendedVideos)
    }

    /**
     * An inline Piano template was shown in the article; the tracking subscriber counts the first
     * one as the template's impression.
     */
    fun emitDalraNixImpressionEvent(event: Event<ShowTemplate>) {
        events.onNext(ArticleTemplateEvent(event))
    }

    /**
     * The page's Piano experience: a modal template that names a template shows over the article; the
     * events of the shown overlay (close, back, link, login) become actions. Inline templates and the
     * purchase, restore and login events of the template widget go through the subscription coordinator,
     * whose checks (Plus article, reader not subscribed, subscriptions enabled) decide what shows.
     */
    private fun subscribeToPianoTemplates() {
        val pianoExperienceEvents = startPianoExperienceUseCase.events()
        pianoExperienceEvents
            .ofEventType<ShowTemplate>()
            .filter(IsModalTemplatePredicate)
            .filter(IsPianoOverlayEventPredicate)
            .subscribe(ShowPianoOverlayFunction(this), Timber::e)
            .addTo(disposables)
        handlePianoOverlayTemplateEvents(events.ofType(PianoOverlayTemplateEvent::class.java).map { it.pianoTemplateEvent })
        screenViewModels
            .subscribe({ shownWidgets = it.widgets }, Timber::e)
            .addTo(disposables)
        subscriptionCoordinator.actions
            .observeOn(uiScheduler)
            .subscribe(::handleSubscriptionCoordinatorAction, Timber::e)
            .addTo(disposables)
        subscriptionCoordinator.subscribeToPianoExperience(pianoExperienceEvents).addTo(disposables)
        subscriptionCoordinator.subscribeToDalraNix(events.ofType(DalraNixTemplateEvent::class.java)).addTo(disposables)
    }

    /**
     * A close dismisses the overlay (after a finished checkout the article loads again, as the content
     * behind the offer may now show), its back button goes back; a click on the template's login element
     * opens the login the template asks for, one on its content opens the link.
     */
    private fun handlePianoOverlayTemplateEvents(templateEvents: Observable<PianoTemplateEvent>) {
        templateEvents
            .filter { it.isCloseRequested }
            .subscribe({ actionSubject.onNext(DismissAction) }, Timber::e)
            .addTo(disposables)
        templateEvents
            .filter { it.isCloseRequested && it.isCheckoutComplete }
            .observeOn(uiScheduler)
            .subscribe({ onRefresh() }, Timber::e)
            .addTo(disposables)
        templateEvents
            .filter { it.eventName == "overlay_back" }
            .subscribe({ actionSubject.onNext(BackAction) }, Timber::e)
            .addTo(disposables)
        templateEvents
            .filter { it.isLinkClick && it.isLoginRequest }
            .subscribe({ actionSubject.onNext(GoToLoginFromPianoOverlayAction(metadata, it)) }, Timber::e)
            .addTo(disposables)
        templateEvents
            .filter { it.isLinkClick && it.eventTarget == "content" && !it.url.isNullOrBlank() }
            .observeOn(uiScheduler)
            .subscribe({ goToLink(it.url.orEmpty().toLinkTarget()) }, Timber::e)
            .addTo(disposables)
    }

    /**
     * The modal template of the page's experience shows over the article.
     */
    fun showPianoOverlay(event: Event<ShowTemplate>) {
        actionSubject.onNext(ShowPianoOverlayAction(event))
    }

    /**
     * An event the shown overlay sends (see [handlePianoOverlayTemplateEvents]); it goes into the
     * article's event stream, where the tracking counts it too.
     */
    fun onPianoOverlayTemplateEvent(pianoTemplateEvent: PianoTemplateEvent, showTemplateEvent: Event<ShowTemplate>) {
        events.onNext(PianoOverlayTemplateEvent(showTemplateEvent.eventModuleParams.moduleName, pianoTemplateEvent))
    }

    /**
     * What the subscription coordinator asks of the article: an inline template goes into the page's
     * template widget (a page has one), the billing flow and the login are started by the screen, its messages show
     * as a snackbar, and after a purchase, a restore or a registration wall the article loads again (the
     * content behind the wall may now show).
     */
    fun handleSubscriptionCoordinatorAction(action: SubscriptionCoordinator.Action) {
        when (action) {
            is SubscriptionCoordinator.ShowDalraNixAction -> {
                val templateWidget = shownWidgets.filterIsInstance<DalraNixTemplateViewModel>().firstOrNull()
                if (templateWidget == null) Timber.w("No inline template widget on the article $path")
                else templateWidget.setShowTemplate(action.showTemplateEvent)
            }
            is SubscriptionCoordinator.LaunchBillingFlowAction ->
                actionSubject.onNext(LaunchBillingFlowAction(action.billingFlowParams, action.googleBillingClient))
            is SubscriptionCoordinator.GoToLoginFromDalraNixAction ->
                actionSubject.onNext(GoToLoginFromDalraNixAction(metadata, action.moduleName, action.pianoTemplateEvent))
            is SubscriptionCoordinator.ShowMessageAction ->
                actionSubject.onNext(ShowSnackbarAction(KoinJavaComponent.get<ResourceProvider>(ResourceProvider::class.java).getString(action.messageResId)))
            SubscriptionCoordinator.ReloadSubscriptionsAction, SubscriptionCoordinator.ShowRegwallAction -> onRefresh()
            SubscriptionCoordinator.BillingStartedAction, SubscriptionCoordinator.BillingUnavailableAction,
            SubscriptionCoordinator.TermIdMissingAction, SubscriptionCoordinator.ShowPianoExpeAction ->
                Timber.d("Subscription action without effect on the article: $action")
        }
    }

    /**
     * Builds the widgets of the content; emits the content once they are built.
     */
    fun initializeViewModel(contentViewModel: WidgetView): Single<WidgetView> =
        contentViewModel.getEventStream().toSingleDefault(contentViewModel)

    /**
     * The ads of the page are requested for this article's path; an ad failure leaves the article
     * as it is.
     */
    private fun activateAdContext() {
        resetPlacementCounterUseCase()
            .andThen(activateContextUseCase(path))
            .subscribe({ Timber.d("Ad context activated for $path") }, Timber::e)
            .addTo(contentDisposables)
    }

    /**
     * Pages without a recommendation block (or without an article id) have none to show.
     */
    private fun loadRecommendations(page: ArticleContentPage) {
        recommendationsService(page)
            .observeOn(uiScheduler)
            .subscribe(::setSolvaVo) { error -> Timber.d(error, "No recommendations for the article $path") }
            .addTo(contentDisposables)
    }

    private fun loadArticle(forceRefresh: Boolean) {
        contentDisposables.clear()
        activateAdContext()
        articlePageRepository.fetchArticlePage(forceRefresh = forceRefresh, path = path)
            .flatMap { page -> consumeVeldeTecUseCase(page, path) }
            .doOnSuccess(::updateBottomBarAndCommenting)
            .doOnSuccess(::emitArticlePageFetchedEvent)
            .flatMap { page ->
                initializeViewModel(articleViewModelFactory.createViewModel(page, events, isRefreshEnabled = true))
                    .map { contentViewModel -> page to contentViewModel }
            }
            .observeOn(uiScheduler)
            .doOnSubscribe { showLoading() }
            .subscribe({ (page, contentViewModel) -> showContent(page, contentViewModel) }, ::handleFetchContentViewModelError)
            .addTo(contentDisposables)
    }

    private fun showContent(page: ArticleContentPage, contentViewModel: WidgetView) {
        // Once per article: the coordinator reloads it when the reader of a Plus article gets a subscription.
        if (articlePage == null) subscriptionCoordinator.observeMetadata(page.metadata).addTo(disposables)
        articlePage = page
        shownContentViewModel?.clearContent()
        shownContentViewModel = contentViewModel
        contentViewModel.showComments(commentingComments)
        // Recommendations go into the widgets, so they are asked for once the widgets are built.
        loadRecommendations(page)
        startPianoExperienceUseCase.start(page.metadata, path)
        contentViewModel.getWidgetsState()
            .subscribe(screenViewModels::onNext, Timber::e)
            .addTo(contentDisposables)
        contentViewModelSubject.onNext(contentViewModel)
        visibilitySubject.onNext(
            ArticleFragment.VisibilityLayout(isContentVisible = true, isErrorVisible = false, isLoadingVisible = false)
        )
    }

    private fun showLoading() {
        visibilitySubject.onNext(
            ArticleFragment.VisibilityLayout(isContentVisible = false, isErrorVisible = false, isLoadingVisible = true)
        )
    }

    private fun showError() {
        visibilitySubject.onNext(
            ArticleFragment.VisibilityLayout(isContentVisible = false, isErrorVisible = true, isLoadingVisible = false)
        )
    }

    override fun onCleared() {
        contentDisposables.dispose()
        disposables.dispose()
        widgetFeedLoader.dispose()
        ralraFenPresenter.disposeAll()
        shownContentViewModel?.clearContent()
        pianoEventSubscriber.dispose()
        if (subscriptionCoordinatorLazy.isInitialized()) subscriptionCoordinator.onCleared()
        super.onCleared()
    }
}
