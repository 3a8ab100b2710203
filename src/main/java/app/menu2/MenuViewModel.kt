/*
 * Turns skeleton menu data, the user session, weather and app configuration into menu state, and
 * reacts to clicks by emitting MenuAction values or by navigating through PageNavigator. Actions
 * go out through actionSubject, which the view reads on uiScheduler via actionEvents. UI events
 * pushed with emitUiEvent pass through uiEventSubject and reach their handlers only after
 * bindUiEvents has routed them to the bottom navigation and user popup handlers. bindUiEvents also
 * starts the weather subscription. Routing subscriptions live in uiEventSubscriptions and can be
 * cleared and bound again, while weather and restore work lives in disposables until onCleared.
 */
package app.menu2

import androidx.lifecycle.ViewModel
import billing2.BillingManager
import uievent.ItemSelectedUiEvent
import uievent.UiEvent as NewsBottomNavigationUiEvent
import ch.blick.news.fr.R
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.data.page.Metadata
import app.extensions.addTo
import app.extensions.toCardItem
import app.extensions.toLinkTarget
import app.menu.MenuItemViewModelFactory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import app.net.target.Link
import ui.menu.MenuItemViewModel
import menu.MenuMetadataProvider
import app.ui.nav.AppComponents
import app.ui.nav.PageNavigator
import app.ui.nav.UserSession
import app.hero.BottomNavigationPathMapper
import org.koin.java.KoinJavaComponent.getKoin
import org.koin.java.KoinJavaComponent.inject
import kj.SkeletonRepository
import menu3.MenuModel
import menu3.Skeleton
import app.subscription.RestoreSubscriptionsUseCase
import timber.log.Timber
import app.toolbar.UserToolbarIconLayout
import app.toolbar.UserToolbarIconMapper
import app.tracking3.MenuTracker
import actions2.Action as UiEvent
import ui.userpopup.ChangeSubscriptionClick
import ui.userpopup.LogoutClick
import ui.userpopup.MyServiceClick
import ui.userpopup.UserItemClick
import ui.userpopup.UserPopupEvent as UserPopupWindowUiEvent
import weatherdata.WeatherRepository
import app.weather.ui.WeatherViewMapper
import weather2.Weather

/**
 * ViewModel for the menu.
 */
class MenuViewModel(
    private val bottomNavigationItemPathProvider: BottomNavigationPathMapper,
    private val computationScheduler: Scheduler,
    private val configuration: AppComponents,
    private val menuItemViewModelFactory: MenuItemViewModelFactory,
    private val menuMetadataProvider: MenuMetadataProvider,
    private val menuTracker: MenuTracker,
    private val navigationController: PageNavigator,
    private val skeletonRepository: SkeletonRepository,
    private val uiScheduler: Scheduler,
    private val userRepository: UserSession,
    private val userToolbarIconLayoutMapper: UserToolbarIconMapper,
    private val weatherLayoutMapper: WeatherViewMapper,
    private val weatherRepository: WeatherRepository,
) : ViewModel() {

    /**
     * The current list of menu items.
     */
    val menuItems: List<MenuItemViewModel> by lazy { loadMenuItems() }

    /**
     * The current state of the menu.
     */
    val menuState: MenuFragment.Layout by lazy { buildMenuState() }

    /**
     * A PublishSubject has no replay, so actions emitted while no view is subscribed to
     * actionEvents are lost.
     */
    private val actionSubject by lazy { PublishSubject.create<MenuAction>() }
    /**
     * Holds the weather and restore-subscription work; it is disposed only in onCleared.
     */
    private val disposables = CompositeDisposable()
    /**
     * Resolved from Koin on first use, which is the first restoreSubscriptions call made while
     * logged in.
     */
    private val subscriptionService: RestoreSubscriptionsUseCase by inject(RestoreSubscriptionsUseCase::class.java)
    /**
     * Holds the routing subscriptions created by bindUiEvents; disposeUiEventSubscriptions clears
     * it and onCleared disposes it.
     */
    private val uiEventSubscriptions = CompositeDisposable()
    /**
     * Events passed to emitUiEvent before bindUiEvents has subscribed are dropped, since a
     * PublishSubject keeps no history.
     */
    private val uiEventSubject by lazy { PublishSubject.create<UiEvent>() }
    /**
     * A BehaviorSubject keeps the latest layout, so a view that subscribes after the weather
     * arrived still gets it at once.
     */
    private val weatherLayoutSubject by lazy { BehaviorSubject.create<MenuFragment.WeatherLayout>() }

    /**
     * Private view of the subject; routeUiEvents splits it by event type.
     */
    private val uiEvents: Observable<UiEvent>
        get() = uiEventSubject

    /**
     * MenuActions emitted by the view model, delivered on the UI scheduler.
     */
    val actionEvents: Observable<MenuAction>
        get() = actionSubject.observeOn(uiScheduler)

    /**
     * Read from the provider on each access, so tracking and navigation always use the provider's
     * current value.
     */
    val metadata: Metadata
        get() = menuMetadataProvider.metadata

    /**
     * Each access builds a new chain; mapping runs on whatever thread userFlow emits on, and only
     * delivery moves to uiScheduler.
     */
    val userToolbarLayout: Observable<UserToolbarIconLayout>
        get() = userRepository.userFlow
            .map(userToolbarIconLayoutMapper::toToolbarIconLayout)
            .observeOn(uiScheduler)

    /**
     * hide stops callers from casting back to the subject and pushing layouts themselves.
     */
    val weatherLayout: Observable<MenuFragment.WeatherLayout>
        get() = weatherLayoutSubject.hide().observeOn(uiScheduler)

    /**
     * The bottom navigation item ID of the menu.
     */
    val bottomNavigationMenuId: Int
        get() = R.id.item_bottom_navigation_menu

    /**
     * Handles clicks on the menu's views.
     */
    fun onMenuItemClicked(viewId: Int) {
        // Ids not listed are ignored. The weather image and the temperature both open the same
        // weather link.
        when (viewId) {
            R.id.menu_user_image -> onUserImageClicked()
            R.id.menu_settings_item_agb_text -> openAgbLink()
            R.id.menu_settings_item_privacy_text -> navigateToPrivacySettings()
            R.id.menu_settings_item_privacy_policy_text -> openPrivacyPolicyLink()
            R.id.menu_settings_item_push_notification_text -> navigateToPushSettings()
            R.id.menu_settings_item_restore_subscriptions_text -> restoreSubscriptions()
            R.id.menu_settings_item_start_screen_text -> navigateToStartScreenSettings()
            R.id.menu_weather_image, R.id.menu_weather_temperature -> openWeatherLink()
        }
    }

    /**
     * Handles selection events for menu items.
     */
    fun onMenuItemSelected(menuItemViewModel: MenuItemViewModel) {
        // A non-null subtitle is used as the link reference; items without one toggle their
        // expanded state instead of navigating.
        val reference = menuItemViewModel.subtitle
        if (reference != null) {
            // The click is tracked with the current metadata first, then the reference is
            // converted to a Link and opened with no source.
            trackMenuItemClick(reference, menuItemViewModel.title)
            goToLink(reference.toLinkTarget())
        } else {
            menuItemViewModel.toggleExpanded()
        }
    }

    /**
     * Handles search query submission.
     */
    fun onSearchQuerySubmitted(query: String?) {
        // Rejects null, "" and whitespace-only input such as "  ", and lets the smart cast treat
        // query as non-null below.
        if (query.isNullOrBlank()) {
            Timber.d("Unable to go to search because the query is null or blank")
            return
        }
        // SearchOpen reaches the action stream before the navigator starts the search.
        emitSearchOpen()
        navigationController.search(query)
    }

    /**
     * Handles user image clicks.
     */
    fun onUserImageClicked() {
        // A logged-in user gets OpenSubscriptions; otherwise ShowLogin is emitted with the current
        // metadata.
        if (userRepository.isLoggedIn) {
            emitOpenSubscriptions()
        } else {
            emitShowLogin()
        }
    }

    /**
     * Binds the UI events and starts loading the weather layout.
     */
    fun bindUiEvents() {
        // Each call adds a new set of routing subscriptions plus a new weather subscription.
        // Without disposeUiEventSubscriptions in between, every event is handled once per binding,
        // and the weather subscriptions in disposables keep accumulating until onCleared.
        routeUiEvents(uiEvents)
        subscribeWeatherLayout()
    }

    /**
     * Disposes of UI event subscriptions.
     */
    fun disposeUiEventSubscriptions() {
        // clear disposes the current subscriptions but keeps the composite usable, so a later
        // bindUiEvents routes events again. Weather and restore subscriptions are held in
        // disposables, not in this composite, so they survive this call.
        uiEventSubscriptions.clear()
    }

    /**
     * Unlike clear, dispose makes both composites dispose anything added to them afterwards
     * straight away.
     */
    override fun onCleared() {
        disposables.dispose()
        uiEventSubscriptions.dispose()
        super.onCleared()
    }

    /**
     * Restores the purchased subscriptions, or asks to log in first.
     */
    fun restoreSubscriptions() {
        // On success the restore only logs; every error goes to handleRestoreSubscriptionError,
        // and the subscription stays in disposables.
        if (userRepository.isLoggedIn) {
            // BillingManager is fetched from Koin anew on every logged-in call.
            val billingManager: BillingManager = getKoin().get(BillingManager::class)
            subscriptionService.restoreSubscriptions(billingManager, null, true)
                .subscribe(
                    { Timber.d("Subscription restored successfully") },
                    { handleRestoreSubscriptionError(it) },
                )
                .addTo(disposables)
        } else {
            emitShowLogin()
        }
    }

    /**
     * Emits that restoring the subscriptions failed.
     */
    fun emitRestoreFailed() {
        // Picked by handleRestoreSubscriptionError when Play services are unavailable.
        actionSubject.onNext(RestoreFailed)
    }

    /**
     * Emits an error message to the view.
     */
    fun emitErrorMessage(messageResId: Int) {
        // Carries a string resource id for the view to resolve.
        actionSubject.onNext(ErrorMessage(messageResId))
    }

    /**
     * Emits an open subscriptions action to the view.
     */
    fun emitOpenSubscriptions() {
        actionSubject.onNext(OpenSubscriptions)
    }

    /**
     * Subscribes to bottom navigation UI events.
     */
    fun subscribeBottomNavigationEvents(uiEvents: Observable<NewsBottomNavigationUiEvent>) {
        // The mapped stream is subscribed twice, so mapToBottomNavigationItem runs once per
        // subscriber for each event. Subscribers are notified in subscription order, so tracking
        // runs before navigation.
        uiEvents.ofType(ItemSelectedUiEvent::class.java)
            .map { mapToBottomNavigationItem(it) }
            .also { itemClicks ->
                itemClicks.subscribe(
                    { trackBottomNavigationItemClick(it) },
                    { Timber.e(it) },
                ).addTo(uiEventSubscriptions)
                // The item path becomes a Link opened with the BOTTOM_NAVIGATION source, so this
                // navigation can be told apart from menu clicks, which pass no source.
                itemClicks
                    .map { it.path.toLinkTarget() }
                    .subscribe(
                        { goToLink(it, PageReference.Source.BOTTOM_NAVIGATION) },
                        { Timber.e(it) },
                    )
                    .addTo(uiEventSubscriptions)
            }
    }

    /**
     * Loads the menu items from the skeleton repository.
     */
    fun loadMenuItems(): List<MenuItemViewModel> {
        // A missing skeleton, menu model or item list at any level yields an empty list, never
        // null.
        val skeletonModel: Skeleton? = skeletonRepository.skeleton
        val menuModel: MenuModel? = skeletonModel?.menuModel
        val menuItems: List<MenuModel.Item>? = menuModel?.items

        return menuItems?.map { toMenuItemViewModel(it) }.orEmpty()
    }

    /**
     * Sets up subscriptions for user popup window UI events.
     */
    fun subscribeMenuUiEvents(uiEvents: Observable<UserPopupWindowUiEvent>) {
        // Each popup click type gets its own filtered subscription, so an error in one chain ends
        // only that chain.
        uiEvents.ofType(ChangeSubscriptionClick::class.java)
            .subscribe(
                { navigateToChangeSubscription() },
                { Timber.e(it) },
            )
            .addTo(uiEventSubscriptions)
        // Logout here only emits NavigateBack; this method makes no session call.
        uiEvents.ofType(LogoutClick::class.java)
            .subscribe(
                { emitNavigateBack() },
                { Timber.e(it) },
            )
            .addTo(uiEventSubscriptions)
        // The tracking side effect runs after the URL is mapped and before navigation, and is
        // skipped if the mapping throws.
        uiEvents.ofType(MyServiceClick::class.java)
            .map { configuration.resultHandler.iconUrl.toCardItem() }
            .doOnNext { menuTracker.trackPopupWindow(metadata) }
            .subscribe(
                { goToLink(it) },
                { Timber.e(it) },
            )
            .addTo(uiEventSubscriptions)

        uiEvents.ofType(UserItemClick::class.java)
            .subscribe(
                { navigateToAccount() },
                { Timber.e(it) },
            )
            .addTo(uiEventSubscriptions)
    }

    /**
     * Maps a [MenuModel.MenuItem] to a [MenuItemViewModel].
     */
    fun toMenuItemViewModel(menuItemModel: MenuModel.Item): MenuItemViewModel {
        // The factory is handed this view model together with the model, so each created item can
        // reach back into it.
        return menuItemViewModelFactory.create(menuItemModel, this)
    }

    /**
     * Formats the build configuration as "(label) count".
     */
    fun formatBuildConfiguration(buildConfiguration: AppComponents.Counter): String {
        // For example, label "debug" and count 42 give "(debug) 42".
        return "(${buildConfiguration.getLabel()}) ${buildConfiguration.getCount()}"
    }

    fun trackBottomNavigationItemClick(item: BottomNavigationItem) {
        // Tracks the resolved path and the title from the selection event as a page view.
        menuTracker.trackPage(item.path, item.title)
    }

    fun trackMenuItemClick(reference: String, title: String) {
        menuTracker.trackMenuClick(metadata, reference, title)
    }

    fun subscribeWeatherLayout() {
        // subscribeOn moves the repository subscription and the mapping onto computationScheduler.
        // An error is only logged and ends this chain, so no later weather reaches the layout
        // subject.
        weatherRepository.observeWeather()
            .subscribeOn(computationScheduler)
            .map { mapToWeatherLayout(it) }
            .subscribe(
                { weatherLayoutSubject.onNext(it) },
                { Timber.e(it) },
            )
            .addTo(disposables)
    }

    fun mapToWeatherLayout(weather: Weather): MenuFragment.WeatherLayout {
        return weatherLayoutMapper.createWeatherItem(weather)
    }

    /**
     * Only NewsBottomNavigationUiEvent and UserPopupWindowUiEvent instances reach handlers, and
     * only once bindUiEvents has run.
     */
    fun emitUiEvent(uiEvent: UiEvent) {
        uiEventSubject.onNext(uiEvent)
    }

    fun openTermsLink() {
        // Builds the same link as openAgbLink.
        goToLink(configuration.resultHandler.getBannerUrl().toCardItem())
    }

    fun navigateToBottomMenu() {
        navigationController.close()
    }

    fun handleRestoreSubscriptionError(error: Throwable) {
        // An empty restore shows a specific error message and missing Play services emits
        // RestoreFailed. Any other error is only logged, so the view gets no action.
        when (error) {
            is RestoreSubscriptionsUseCase.NoSubscriptionsException ->
                emitErrorMessage(R.string.menu_restore_subscriptions_error_empty_subscriptions)
            is BillingManager.PlayServicesUnavailableException -> emitRestoreFailed()
            else -> Timber.e(error)
        }
    }

    fun emitSearchOpen() {
        actionSubject.onNext(SearchOpen)
    }

    fun isUserPopupEnabled(featureFlags: AppComponents.Toggles): Boolean {
        return featureFlags.isDarkMode()
    }

    fun isSearchEnabled(featureFlags: AppComponents.Toggles): Boolean {
        return featureFlags.isAds()
    }

    fun mapToBottomNavigationItem(uiEvent: ItemSelectedUiEvent): BottomNavigationItem {
        // The navigation id is mapped to a path, while the title is taken from the event as it is.
        return BottomNavigationItem(bottomNavigationItemPathProvider.pathForItem(uiEvent.id), uiEvent.title)
    }

    fun goToLink(
        link: Link,
        source: PageReference.Source? = null,
    ) {
        // metadata is read at call time, and source stays null unless the caller passes one.
        navigationController.goToLink(
            link = link,
            metadata = metadata,
            source = source,
        )
    }

    private fun routeUiEvents(uiEvents: Observable<UiEvent>) {
        // Each stream is narrowed by type before it is handed over, so events matching neither
        // type are never handled.
        subscribeBottomNavigationEvents(uiEvents.ofType(NewsBottomNavigationUiEvent::class.java))
        subscribeMenuUiEvents(uiEvents.ofType(UserPopupWindowUiEvent::class.java))
    }

    /**
     * Runs once, on first access of the lazy menuState; later changes to the configuration are not
     * reflected.
     */
    private fun buildMenuState(): MenuFragment.Layout {
        val featureFlags = configuration.featureFlags
        return MenuFragment.Layout(
            formatBuildConfiguration(configuration.cache),
            isUserPopupEnabled(featureFlags),
            isSearchEnabled(featureFlags),
        )
    }

    private fun navigateToAccount() {
        navigationController.openProfile()
    }

    private fun navigateToStartScreenSettings() {
        navigationController.openSettings()
    }

    private fun navigateToChangeSubscription() {
        navigationController.openChangeSubscription()
    }

    private fun navigateToPushSettings() {
        navigationController.openNotifications()
    }

    private fun navigateToPrivacySettings() {
        navigationController.openComments()
    }

    private fun openAgbLink() {
        goToLink(configuration.resultHandler.getBannerUrl().toCardItem())
    }

    private fun emitShowLogin() {
        // ShowLogin captures the metadata current at the moment it is emitted.
        actionSubject.onNext(ShowLogin(metadata))
    }

    private fun emitNavigateBack() {
        actionSubject.onNext(NavigateBack)
    }

    private fun openPrivacyPolicyLink() {
        goToLink(configuration.resultHandler.logoUrl.toCardItem())
    }

    private fun openWeatherLink() {
        // If getIcon or the card conversion yields null, the click does nothing. The navigator is
        // called directly with no source, which matches goToLink's default.
        configuration.links.getIcon()?.toCardItem()?.let {
            navigationController.goToLink(
                link = it,
                metadata = metadata,
            )
        }
    }

    /**
     * A bottom navigation item with the path it links to and its title.
     */
    data class BottomNavigationItem(
        val path: String,
        val title: String,
    )

    companion object
}
