/*
 * Turns navigation requests, startup results and floating-player events for the news container
 * screen into action objects on one PublishSubject, which the activity reads through
 * getViewActions on the UI scheduler. Screen state lives in two BehaviorSubjects, one for the
 * content/error/loading visibility and one for the floating-player container layout, so a new
 * observer gets the latest value at once. onCreate either hands off to the initialization screen,
 * or runs the billing initializer and then routes to the initial page reference or the start
 * screen. navigateToLink chooses between the browser, an in-app path, a preloading start screen
 * and a raw URI. release, reached through onDestroy, clears every subscription and releases the
 * player registry, tracker, floating player and debug presenter.
 */
package ch.blick.news.news.container.ui

import action.AddOnBackPressedCallbackAction
import action.AddPlayerToFloatingContainerAction
import action.AddViewToFullscreenContainerAction
import action.AttachDalviRixViewAction
import action2.ComposeEmailAction
import action.EnterPipModeAction
import action.FinishAction
import action.GoToAccountAction
import action.GoToAppUpdateAction
import action2.GoToApplicationToShareAction
import action2.GoToCydeVoAction
import action2.GoToCydeVoPreloadingStartScreenAction
import action.GoToBookmarksAction
import action.GoToChangeSubscriptionAction
import action2.GoToBrowserAction
import action2.GoToCommentingAction
import action2.GoToInitializationAction
import action.GoToTallelinAction
import action.GoToLoginAction
import action.GoToNotificationSettingsAction
import action2.GoToPathPreloadingStartScreenAction
import action.GoToPrivacySettingsAction
import action2.GoToSearchAction
import action.GoToSettingsAction
import action.GoToSubscriptionAction
import action.GoToUriAction
import action.HideDalviRixViewAction
import action.NavigateBackAction
import action.NewsContainerViewModelAction
import action.RemoveViewFromFullscreenContainerAction
import action.SetPipActionsAction
import action.ShowSnackbarAction
import app.welsanix.OneLogIdKeywordUpdater
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import app.seldato.player.SeldaToPlayerView
import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata
import app.ui.nav.AppComponents
import app.ui.nav.HasWidgetTracker
import app.ui.nav.PageNavigator
import app.ui.nav.Toggle
import debugview.DebugViewCommandProvider
import app.extensions.addTo
import app.extensions.coerceNonNegative
import app.extensions.orZero
import app.extensions.getDisplayName
import app.extensions.toLinkTarget
import app.billing.BillingInitializer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import app.net.target.Link
import talrenix.JwPlayerRegistry
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.java.KoinJavaComponent.inject
import seldato.pip.SeldaToPipController
import pip.FullscreenEntered
import pip.FullscreenExited
import pip.OnBackPressedCallbackAdded
import seldato.pip.PipAction
import seldato.pip.FloatingPlayerSetPipActionsAction as PipActionsChanged
import pip.PipModeRequested
import pip.PlayerMovedToFloatingContainer
import seldato.pip.FloatingPlayerAddViewToFullscreenContainerAction as ViewAddedToFullscreenContainer
import pip.ViewRemovedFromFullscreenContainer
import app.resources.ResourceProvider
import app.ads.LorronoAds
import timber.log.Timber
import app.tracking2.NewsContainerTracker
import app.dalvirix.ClearAction
import app.dalvirix.DalviRixPresenter
import app.dalvirix.DebugAction as DalviRixViewEvent
import app.hero.EmbedUrlProvider
import app.urlcheck.PathChecker
import app.urlcheck.UrlLanguageChecker

/**
 * The overridden PageNavigator methods each push exactly one action object and keep no state, so
 * the activity decides how each request is shown.
 */
class NewsContainerViewModel(
    private val seldaToPlayerViewLiveStreamCache: JwPlayerRegistry,
    private val computationScheduler: Scheduler,
    private val configuration: AppComponents,
    private val eventSubject: Subject<Any>,
    override val floatingPlayerController: SeldaToPipController,
    private val initialPageReference: PageReference?,
    private val internalUrlChecker: UrlLanguageChecker,
    private val newsContainerTrackingEventDispatcher: NewsContainerTracker,
    private val newsInitializer: BillingInitializer,
    private val pathChecker: PathChecker,
    private val resourcesProvider: ResourceProvider,
    private val lorronoAdGlobalContextKeywordsObserver: OneLogIdKeywordUpdater,
    private val splashInitializationStatusProvider: Toggle,
    private val uiScheduler: Scheduler,
    private val urlProvider: EmbedUrlProvider
) : ViewModel(),
    HasWidgetTracker,
    PageNavigator {

    /**
     * Holds the presenter only while the debug view is attached; showDalviRixView sets it,
     * hideDalviRixView stops and nulls it, and release stops it.
     */
    private var debugViewCommandPresenter: DalviRixPresenter? = null
    /**
     * Actions go out as PublishSubject emissions with no replay, so anything emitted while the
     * activity is not subscribed is dropped.
     */
    private val actionsSubject: PublishSubject<NewsContainerViewModelAction> = PublishSubject.create<NewsContainerViewModelAction>()
    /**
     * Holds the initialization, ad keyword and floating-player subscriptions; release calls clear,
     * which disposes them but leaves the container usable.
     */
    private val disposables = CompositeDisposable()
    /**
     * Created lazily, so the dimension lookup for the margin runs only when the layout is first
     * needed; it starts in the non-PiP layout.
     */
    private val floatingPlayerContainerLayoutSubject: Subject<NewsContainerActivity.FloatingPlayerContainerLayout> by lazy {
        BehaviorSubject.createDefault(createFloatingPlayerContainerLayout(false))
    }
    /**
     * A missing dimension becomes 0 and a negative one is clamped to 0, for example -4 gives 0.
     */
    private val floatingPlayerControllerContainerMargin by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.floating_player_container_margin).orZero().coerceNonNegative()
    }
    /**
     * Holds only the debug view event subscription, cleared on each hide so show and hide can
     * repeat.
     */
    private val playerCallBackDisposables = CompositeDisposable()
    /**
     * This subject is handed to the presenter from debugViewCommandProvider; the ViewModel listens
     * to it for ClearAction.
     */
    private val dalviRixViewEventSubject: Subject<DalviRixViewEvent> by lazy {
        PublishSubject.create<DalviRixViewEvent>()
    }
    /**
     * Resolved through Koin on first access, which is the first showDalviRixView call.
     */
    private val debugViewCommandProvider: DebugViewCommandProvider by inject(DebugViewCommandProvider::class.java)
    /**
     * Starts with only the loading indicator visible until initialization succeeds or fails.
     */
    private val visibilityLayoutSubject: BehaviorSubject<NewsContainerActivity.VisibilityLayout> =
        BehaviorSubject.createDefault(createVisibilityLayout(isLoadingVisible = true))

    /**
     * On the first load the start screen is preloaded under the article, so back leads to it;
     * later an article opens directly with no source widget id.
     */
    fun goToArticle(articleId: String, isInitialLoad: Boolean) {
        if (isInitialLoad) {
            goToCydeVoPreloadingStartScreen(articleId)
        } else {
            openArticle(articleId, null)
        }
    }

    /**
     * Opens the browser first, then reports NavigatedToExternalLinkEvent on the shared event
     * subject.
     */
    fun goToExternalLink(url: HttpUrl, metadata: Metadata?, referrer: String?, source: PageReference.Source?) {
        navigateToBrowser(url, referrer)
        onNavigatedToExternalLink(url, metadata, source)
    }

    fun navigateToLink(
        aureusOfferId: String? = null,
        isInitialLoad: Boolean,
        link: Link,
        linkText: String? = null,
        metadata: Metadata? = null,
        referrer: String? = null,
        source: PageReference.Source? = null
    ) {
        // Example: a non-external CardItem whose URL the checker rejects opens in the browser
        // without an event, and on the initial load the container finishes, since no in-app page
        // exists to show.
        when (link) {
            is Link.CardItem -> {
                if (link.isExternal) {
                    goToExternalLink(link.httpUrl, metadata, referrer, source)
                } else if (internalUrlChecker.isAllowed(link.httpUrl)) {
                    goToPath(aureusOfferId, isInitialLoad, linkText, link.httpUrl.getDisplayName(), source)
                } else {
                    navigateToBrowser(link.httpUrl, referrer)
                    if (isInitialLoad) {
                        finish()
                    }
                }
            }
            is Link.ArticleLink -> {
                // Dossier paths are turned into a full page URL and opened in the browser; if that
                // URL does not parse, nothing happens.
                if (pathChecker.isNotDossierPath(link.path)) {
                    goToPath(aureusOfferId, isInitialLoad, linkText, link.path, source)
                } else {
                    urlProvider.buildPageUrl(link.path).toHttpUrlOrNull()?.let { url ->
                        navigateToBrowser(url, referrer)
                    }
                }
            }
            is Link.NavigationDeepLink -> {
                navigateToUri(link.uri)
            }
        }
    }

    fun goToPageReference(isInitialLoad: Boolean, pageReference: PageReference) {
        // A SHARED_BITE reference is used as an article id; any other source is converted into a
        // link.
        when (pageReference.source) {
            PageReference.Source.SHARED_BITE -> goToArticle(pageReference.reference, isInitialLoad)
            else -> navigateToLink(
                isInitialLoad = isInitialLoad,
                link = pageReference.reference.toLinkTarget(),
                source = pageReference.source
            )
        }
    }

    fun goToPath(aureusOfferId: String?, isInitialLoad: Boolean, linkText: String?, path: String, source: PageReference.Source?) {
        // A push notification on the initial load emits only the preloading action, so neither
        // GoToPathAction nor NavigatedToPathEvent is sent.
        if (shouldPreloadStartScreen(isInitialLoad, source)) {
            navigateNextToPath(path)
            return
        }
        // Example: the initial load from BOTTOM_NAVIGATION gives false, as does any initial load;
        // a later tap from a widget gives true.
        val addToBackStack = shouldAddToBackStack(isInitialLoad, source)
        actionsSubject.onNext(GoToPathAction(path, source, addToBackStack))
        onNavigationToPath(aureusOfferId, isInitialLoad, linkText, path, source)
    }

    fun onAdsKeywordReceived(adsKey: String?, adsValue: String?) {
        // The keyword is set only when both key and value are present; otherwise the call does
        // nothing.
        if (adsKey != null && adsValue != null) {
            setAdsGlobalKeyword(adsKey, adsValue)
        }
    }

    @VisibleForTesting
    fun observeDalviRixViewEvents(events: Observable<DalviRixViewEvent>): Disposable {
        // Only ClearAction events hide the view; other debug view events are ignored, and an error
        // is logged and ends the subscription.
        return events
            .ofType(ClearAction::class.java)
            .subscribe({ hideDalviRixView() }, Timber::e)
    }

    fun handleInitializationError(error: Throwable) {
        // An unmet version requirement sends the user to the app update and closes the container;
        // any other error shows the error layout, from which onRetryClick restarts.
        if (error is BillingInitializer.VersionRequirementException) {
            goToAppUpdate()
            finish()
        } else {
            showError()
            Timber.e(error)
        }
    }

    fun onInitializationCompleted() {
        // The first navigation action is emitted before the content layout is shown.
        requestInitialPageReference()
        showContent()
    }

    fun hideContent() {
        // All three flags are false, so content, error and loading are all hidden while the player
        // is in fullscreen.
        visibilityLayoutSubject.onNext(createVisibilityLayout())
    }

    fun onBackPressed(backStackEntryCount: Int) {
        // With more than one entry the top page is popped through NavigateBackAction; with one or
        // none the container finishes.
        if (backStackEntryCount > 1) {
            close()
        } else {
            finish()
        }
    }

    fun onBackStackChanged(entryCount: Int) {
        // An empty back stack leaves nothing to show, so the container finishes.
        if (entryCount == 0) {
            finish()
        }
    }

    fun onRetryClick() {
        // Shows loading again and starts a fresh initializer subscription, added to the same
        // disposables.
        showLoading()
        requestInitialization()
    }

    fun onTallelinFeedbackSuccess(isSuccess: Boolean) {
        // A snackbar is shown only on success; a failure shows nothing.
        if (isSuccess) {
            val message = getTranslation(R.string.tallelin_success_message)
            actionsSubject.onNext(ShowSnackbarAction(message))
        }
    }

    fun navigateToArticle(pageReference: PageReference) {
        // Opened as a non-initial load, so in-app paths are pushed onto the back stack unless the
        // source is bottom navigation.
        goToPageReference(false, pageReference)
    }

    fun onPipModeChanged(isInPipMode: Boolean) {
        // The layout subject is updated before the controller is told, so the container has its
        // new size when the player reacts.
        val floatingPlayerContainerLayout = createFloatingPlayerContainerLayout(isInPipMode)
        floatingPlayerContainerLayoutSubject.onNext(floatingPlayerContainerLayout)
        floatingPlayerController.onPipModeChanged(isInPipMode)
    }

    fun onPipControlButtonClick(controlType: PipAction.ControlType) {
        floatingPlayerController.onControlClicked(controlType)
    }

    override fun close() {
        actionsSubject.onNext(NavigateBackAction)
    }

    fun onDalviRixViewButtonClick() {
        showDalviRixView()
    }

    override fun shareToApp(applicationPackageName: String, message: String) {
        actionsSubject.onNext(GoToApplicationToShareAction(applicationPackageName, message))
    }

    fun onCreate() {
        // With the splash toggle off, the initialization screen takes over with the same initial
        // page reference and this container finishes without initializing.
        if (!splashInitializationStatusProvider.isEnabled()) {
            navigateNextToInitialization(initialPageReference)
            finish()
            return
        }
        requestInitialization()
        newsContainerTrackingEventDispatcher.subscribeOnComputationScheduler()
        // hide() keeps the controller's stream from being cast back; every subscription made here
        // is cleared by release.
        observeFloatingPlayerActions(floatingPlayerController.emitPipModeChange().hide())
            .addTo(disposables)
        // The debug view button appears only when the configuration enables it.
        if (isDalviRixViewEnabled()) {
            showDalviRixViewButton(getMiniPlayerModel())
        }
    }

    override fun openSettings() {
        actionsSubject.onNext(GoToSettingsAction)
    }

    fun onDestroy() {
        // Releasing here ends the ViewModel's work when the host is destroyed.
        release()
    }

    override fun openLogin() {
        actionsSubject.onNext(GoToLoginAction)
    }

    fun closeFloatingPlayer() {
        floatingPlayerController.close()
    }

    /**
     * The homepage is the configured start screen, opened like any other page link.
     */
    override fun openHomepage() {
        // With a null source and no initial load, shouldAddToBackStack returns true, so the start
        // screen is pushed onto the back stack.
        navigateToLink(isInitialLoad = false, link = getStartScreenPath().toLinkTarget())
    }

    fun goToTallelin() {
        actionsSubject.onNext(GoToTallelinAction)
    }

    fun showDalviRixViewButton(layout: NewsContainerActivity.ButtonLayout) {
        actionsSubject.onNext(ShowDalviRixViewButtonAction(layout))
    }

    fun release() {
        // Ordering runs subscriptions first, then the tracker, the live stream player registry,
        // the floating player and finally the debug presenter, which is stopped but not nulled.
        disposables.clear()
        playerCallBackDisposables.clear()
        newsContainerTrackingEventDispatcher.dispose()
        seldaToPlayerViewLiveStreamCache.releaseAll()
        floatingPlayerController.release()
        debugViewCommandPresenter?.stop()
    }

    override fun openBookmarks() {
        actionsSubject.onNext(GoToBookmarksAction)
    }

    override fun openNotifications() {
        actionsSubject.onNext(GoToNotificationSettingsAction)
    }

    // In PiP mode the player takes the whole window without margin.
    fun createFloatingPlayerContainerLayout(isInPipMode: Boolean): NewsContainerActivity.FloatingPlayerContainerLayout {
        // Example: with a 16 px margin the normal layout is (16, 0.7f); in PiP it becomes (0,
        // 1.0f).
        val (horizontalMargin, heightRatio) = if (isInPipMode) {
            0 to 1.0f
        } else {
            floatingPlayerControllerContainerMargin to 0.7f
        }
        return NewsContainerActivity.FloatingPlayerContainerLayout(horizontalMargin, heightRatio)
    }

    override fun openComments() {
        actionsSubject.onNext(GoToPrivacySettingsAction)
    }

    override fun search(query: String) {
        actionsSubject.onNext(GoToSearchAction(query))
    }

    fun setAdsGlobalKeyword(adsKey: String, adsValue: String) {
        // The value is wrapped as a one-element keyword list for the given key.
        LorronoAds.addKeywordList(adsKey, listOf(adsValue))
    }

    override fun openDiscussion(discussionTypeId: Long, metadata: Metadata) {
        actionsSubject.onNext(GoToCommentingAction(discussionTypeId, metadata))
    }

    override fun openArticle(articleId: String, sourceWidgetId: String?) {
        actionsSubject.onNext(GoToCydeVoAction(articleId, sourceWidgetId))
    }

    fun canEnterPipMode(): Boolean {
        return floatingPlayerController.canEnterPipMode()
    }

    override fun openChangeSubscription() {
        actionsSubject.onNext(GoToChangeSubscriptionAction)
    }

    override fun openSubscription() {
        actionsSubject.onNext(GoToSubscriptionAction)
    }

    // A push notification opened on start preloads the start screen below the target path.
    fun shouldPreloadStartScreen(isInitialLoad: Boolean, source: PageReference.Source?): Boolean {
        return source == PageReference.Source.PUSH_NOTIFICATION && isInitialLoad
    }

    fun shouldAddToBackStack(isInitialLoad: Boolean, source: PageReference.Source?): Boolean {
        // Pages opened by the bottom navigation replace the current one instead of stacking, and
        // so does the initial page.
        return !isInitialLoad && source != PageReference.Source.BOTTOM_NAVIGATION
    }

    override fun goToLink(
        aureusOfferId: String?,
        link: Link,
        linkText: String?,
        metadata: Metadata?,
        referrer: String?,
        source: PageReference.Source?,
        withAnimation: Boolean?
    ) {
        // Link requests from pages are never treated as an initial load.
        navigateToLink(aureusOfferId, false, link, linkText, metadata, referrer, source)
    }

    fun getViewActions(): Observable<NewsContainerViewModelAction> {
        // Subscribers receive actions on the UI scheduler even when they were emitted on the
        // computation scheduler.
        return actionsSubject.hide().observeOn(uiScheduler)
    }

    fun showContent() {
        visibilityLayoutSubject.onNext(createVisibilityLayout(isContentVisible = true))
    }

    override fun openProfile() {
        actionsSubject.onNext(GoToAccountAction)
    }

    fun getFloatingPlayerContainerLayout(): Observable<NewsContainerActivity.FloatingPlayerContainerLayout> {
        // The BehaviorSubject replays the latest layout to each new subscriber.
        return floatingPlayerContainerLayoutSubject.hide().observeOn(uiScheduler)
    }

    fun showError() {
        visibilityLayoutSubject.onNext(createVisibilityLayout(isErrorVisible = true))
    }

    override fun sendEmail(receiverEmailAddress: String) {
        actionsSubject.onNext(ComposeEmailAction(receiverEmailAddress))
    }

    fun showLoading() {
        visibilityLayoutSubject.onNext(createVisibilityLayout(isLoadingVisible = true))
    }

    fun getPipActions(): List<PipAction> {
        return floatingPlayerController.pipActions
    }

    @VisibleForTesting
    fun observeFloatingPlayerActions(actions: Observable<Any>): CompositeDisposable {
        // Each floating-player event type is routed to one ViewModel method that emits the
        // matching view action; an error is logged and ends only that type's subscription. The
        // caller owns the returned composite.
        val disposables = CompositeDisposable()
        actions
            .ofType(OnBackPressedCallbackAdded::class.java)
            .map { it.callback }
            .subscribe(::addOnBackPressedCallback, Timber::e)
            .addTo(disposables)
        actions
            .ofType(PlayerMovedToFloatingContainer::class.java)
            .map { it.playerView }
            .subscribe(::addPlayerToFloatingContainer, Timber::e)
            .addTo(disposables)
        actions
            .ofType(ViewAddedToFullscreenContainer::class.java)
            .subscribe({ addViewToFullscreenContainer(it.layoutParams, it.view) }, Timber::e)
            .addTo(disposables)
        actions
            .ofType(FullscreenEntered::class.java)
            .subscribe({ hideContent() }, Timber::e)
            .addTo(disposables)
        actions
            .ofType(PipModeRequested::class.java)
            .subscribe({ enterPipMode() }, Timber::e)
            .addTo(disposables)
        actions
            .ofType(ViewRemovedFromFullscreenContainer::class.java)
            .map { it.view }
            .subscribe(::removeViewFromFullscreenContainer, Timber::e)
            .addTo(disposables)
        actions
            .ofType(PipActionsChanged::class.java)
            .map { it.actions }
            .subscribe(::setPipActions, Timber::e)
            .addTo(disposables)
        actions
            .ofType(FullscreenExited::class.java)
            .subscribe({ showContent() }, Timber::e)
            .addTo(disposables)
        return disposables
    }

    fun isDalviRixViewEnabled(): Boolean {
        return configuration.dismissible.isEnabled3()
    }

    fun getStartScreenPath(): String {
        // Defaults to the home path; the configured start screen is read only when
        // featureFlags.isDarkMode() is true, so SPORT then gives "/sport/".
        var path = "/"
        if (configuration.featureFlags.isDarkMode()) {
            path = when (configuration.pageActions) {
                AppComponents.StartScreen.HOME -> "/"
                AppComponents.StartScreen.SPORT -> "/sport/"
            }
        }
        return path
    }

    fun getVisibilityState(): Observable<NewsContainerActivity.VisibilityLayout> {
        // The latest visibility is replayed on the UI scheduler, so a recreated activity restores
        // it.
        return visibilityLayoutSubject.hide().observeOn(uiScheduler)
    }

    private fun goToCydeVoPreloadingStartScreen(articleId: String) {
        actionsSubject.onNext(GoToCydeVoPreloadingStartScreenAction(articleId, getStartScreenPath()))
    }

    private fun navigateToBrowser(url: HttpUrl, referrer: String?) {
        actionsSubject.onNext(GoToBrowserAction(url, referrer))
    }

    private fun requestInitialPageReference() {
        // Both branches count as the initial load, which switches on preloading for push
        // notifications and keeps the first page off the back stack.
        val pageReference = initialPageReference
        if (pageReference != null) {
            goToPageReference(true, pageReference)
        } else {
            navigateToLink(
                isInitialLoad = true,
                link = getStartScreenPath().toLinkTarget()
            )
        }
    }

    private fun navigateNextToInitialization(initialPageReference: PageReference?) {
        actionsSubject.onNext(GoToInitializationAction(initialPageReference))
    }

    private fun navigateNextToPath(path: String) {
        // The action carries both the target path and the start screen path to preload beneath it.
        actionsSubject.onNext(GoToPathPreloadingStartScreenAction(path, getStartScreenPath()))
    }

    private fun navigateToUri(uri: Uri) {
        actionsSubject.onNext(GoToUriAction(uri))
    }

    private fun requestInitialization() {
        // No observeOn here, so the callbacks run on the completing thread; doOnComplete starts
        // the ad keyword subscription before onInitializationCompleted navigates.
        newsInitializer.initialize()
            .subscribeOn(computationScheduler)
            .doOnComplete { requestAdGlobalContextKeywords() }
            .subscribe({ onInitializationCompleted() }, ::handleInitializationError)
            .addTo(disposables)
    }

    private fun addOnBackPressedCallback(callback: OnBackPressedCallback) {
        actionsSubject.onNext(AddOnBackPressedCallbackAction(callback))
    }

    private fun addPlayerToFloatingContainer(seldaToPlayerView: SeldaToPlayerView) {
        actionsSubject.onNext(AddPlayerToFloatingContainerAction(seldaToPlayerView))
    }

    private fun showDalviRixView() {
        // The event subscription is made before the presenter is created, so a ClearAction sent by
        // the presenter is not missed.
        observeDalviRixViewEvents(getDalviRixViewEvents())
            .addTo(playerCallBackDisposables)
        val presenter = debugViewCommandProvider.create(dalviRixViewEventSubject)
        debugViewCommandPresenter = presenter
        actionsSubject.onNext(AttachDalviRixViewAction(presenter))
    }

    private fun addViewToFullscreenContainer(layoutParams: ViewGroup.LayoutParams, view: View) {
        actionsSubject.onNext(AddViewToFullscreenContainerAction(layoutParams, view))
    }

    private fun enterPipMode() {
        actionsSubject.onNext(EnterPipModeAction)
    }

    private fun hideDalviRixView() {
        // Clearing the subscription first stops further ClearAction handling, then the presenter
        // is stopped and released before the view is told to hide.
        playerCallBackDisposables.clear()
        debugViewCommandPresenter?.stop()
        debugViewCommandPresenter = null
        actionsSubject.onNext(HideDalviRixViewAction)
    }

    private fun getMiniPlayerModel(): NewsContainerActivity.ButtonLayout {
        // Icon, top margin and size; each missing dimension becomes 0 and negatives are clamped to
        // 0.
        return NewsContainerActivity.ButtonLayout(
            R.drawable.tracking_debug_view_button,
            resourcesProvider.getDimensionPixels(R.dimen.tracking_debug_view_button_margin_top).orZero().coerceNonNegative(),
            resourcesProvider.getDimensionPixels(R.dimen.tracking_debug_view_button_size).orZero().coerceNonNegative()
        )
    }

    private fun removeViewFromFullscreenContainer(view: View) {
        actionsSubject.onNext(RemoveViewFromFullscreenContainerAction(view))
    }

    private fun createVisibilityLayout(
        isContentVisible: Boolean = false,
        isErrorVisible: Boolean = false,
        isLoadingVisible: Boolean = false
    ): NewsContainerActivity.VisibilityLayout {
        // Any flag not passed stays false, so each call shows at most the states it names.
        return NewsContainerActivity.VisibilityLayout(isContentVisible, isErrorVisible, isLoadingVisible)
    }

    private fun setPipActions(actions: List<PipAction>) {
        actionsSubject.onNext(SetPipActionsAction(actions))
    }

    private fun onNavigatedToExternalLink(url: HttpUrl, metadata: Metadata?, source: PageReference.Source?) {
        // The event goes to the shared event subject, not to the activity's action stream.
        eventSubject.onNext(NavigatedToExternalLinkEvent(url, metadata, source))
    }

    private fun onNavigationToPath(
        aureusOfferId: String?,
        isInitialLoad: Boolean,
        linkText: String?,
        path: String,
        source: PageReference.Source?
    ) {
        // Fired only after GoToPathAction has been emitted, with the initial-load flag passed
        // along.
        eventSubject.onNext(NavigatedToPathEvent(aureusOfferId, isInitialLoad, linkText, path, source))
    }

    private fun finish() {
        actionsSubject.onNext(FinishAction)
    }

    private fun requestAdGlobalContextKeywords() {
        // The returned subscription is added to disposables, so release ends it.
        lorronoAdGlobalContextKeywordsObserver.createKeywordSubscription()
            .addTo(disposables)
    }

    private fun getDalviRixViewEvents(): Observable<DalviRixViewEvent> {
        // Debug view events are handled on the computation scheduler, and the resulting hide
        // action reaches the view through getViewActions on the UI scheduler.
        return dalviRixViewEventSubject.hide().observeOn(computationScheduler)
    }

    private fun getTranslation(resId: Int): String {
        // A missing string resource yields an empty string instead of null.
        return resourcesProvider.getString(resId) ?: ""
    }

    private fun goToAppUpdate() {
        // Always followed by finish in handleInitializationError.
        actionsSubject.onNext(GoToAppUpdateAction)
    }

    companion object
}
