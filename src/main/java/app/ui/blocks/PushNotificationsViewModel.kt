/*
 * Drives a push-notification settings screen by keeping the permission-granted flag, the rationale
 * flag, the loading flag and the latest switch map in subjects. Banner visibility and switch
 * enablement are derived from the two permission-related flags. Switch changes reach the tag
 * repository only while permission is granted, and requests for the UI go out as BlockType values
 * on a PublishSubject. onStart snapshots the active tags, subscribes the switch map to the
 * repository, starts app initialization and tracks the page. onStop tracks a changed configuration
 * and then drops every subscription added so far.
 */
package app.ui.blocks

import androidx.lifecycle.ViewModel
import pushnotifications.em242.PushNotificationsEm24Repository
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import app.permission.PermissionChecker
import app.pushsettings.PushNotificationTagsChangedEvent
import app.startup.AppStartupUseCase
import app.tags.TagRepository
import timber.log.Timber
import app.pushnotification.ArticleRepository

class PushNotificationsViewModel(
    private val applicationUiRequiredInitializer: AppStartupUseCase,
    private val computationScheduler: Scheduler,
    private val permissionChecker: PermissionChecker,
    private val pushNotificationsEm24Repository: PushNotificationsEm24Repository,
    private val pushNotificationsTracker: ArticleRepository,
    private val pushNotificationTagsRepository: TagRepository,
    private val uiScheduler: Scheduler,
) : ViewModel() {
    companion object

    /**
     * Inverse of banner visibility: with permission false and rationale true the banner shows, so
     * this emits false and the switches are disabled.
     */
    val areAllSwitchesEnabledObservable: Observable<Boolean> by lazy {
        observeSystemSettingsBannerVisible()
            .map { !it }
            .distinctUntilChanged()
    }

    /**
     * rationaleUiSubject starts empty, so this combined stream emits nothing until
     * setRationaleVisible has been called at least once.
     */
    private val systemSettingsBannerVisibleObservable: Observable<Boolean> by lazy {
        combineBannerVisibility(
            isPushNotificationsPermissionGrantedObservable = observePermissionGranted(),
            shouldShowPushNotificationsRationaleUiObservable = getShouldShowRationaleObservable(),
        )
            .distinctUntilChanged()
            .observeOn(uiScheduler)
    }

    /**
     * A PublishSubject keeps no value, so an action emitted while nothing observes observeActions
     * is lost.
     */
    private val actionSubject by lazy { PublishSubject.create<BlockType>() }
    private val disposables = CompositeDisposable()
    /**
     * Snapshot taken in onStart and compared in onStop to decide whether to track a saved
     * configuration.
     */
    private var previousActiveTags = emptySet<String>()
    private val loadingVisibleSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(false) }
    private val permissionGrantedSubject: BehaviorSubject<Boolean> by lazy {
        BehaviorSubject.createDefault(permissionChecker.hasNotificationPermission)
    }
    /**
     * Has no initial value, so its value reads as null until the first onNext.
     */
    private val rationaleUiSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.create<Boolean>() }
    val uiTagsActiveMapSubject: BehaviorSubject<Map<String, Boolean>> by lazy { BehaviorSubject.create() }
    /**
     * Null until the first tag map has been pushed into the subject.
     */
    private val uiTagsActiveMap get() = uiTagsActiveMapSubject.value

    /**
     * doFinally runs on completion, on error and on disposal, so the loading flag also returns to
     * false when onStop clears the disposables mid-run.
     */
    private fun initializeApplicationUi() {
        applicationUiRequiredInitializer.initializeAll()
            .doOnSubscribe { loadingVisibleSubject.onNext(true) }
            .doFinally { loadingVisibleSubject.onNext(false) }
            .subscribe(
                { Timber.d("Application initialized") },
                { Timber.e(it) },
            )
            .addTo(disposables)
    }

    /**
     * The permission check runs on each emission, so maps emitted while permission is denied are
     * dropped and never replayed. onPermissionResult covers this by writing the latest map once
     * permission is granted.
     */
    fun observeUiTagsActiveMap(uiTagsActiveMapObservable: Observable<Map<String, Boolean>>) {
        uiTagsActiveMapObservable
            .filter { isPermissionGranted() }
            .subscribe(
                { updateTags(it) },
                { error -> Timber.e(error) },
            )
            .addTo(disposables)
    }

    /**
     * While permission is still false, setting rationale to true makes the banner visible until
     * onPermissionResult replaces the flag.
     */
    internal fun onAllowClicked() {
        setRationaleVisible(true)
        emitPermissionPrompt()
    }

    internal fun emitSettingsAction() {
        actionSubject.onNext(PlainBlockType)
    }

    internal fun onOpenSettings() {
        emitSettingsAction()
    }

    fun trackButtonClick(buttonText: String) {
        this.pushNotificationsTracker.trackEm24ButtonClick(
            buttonText = buttonText,
        )
    }

    fun trackPromptResult(activePushNotificationTags: Set<String>, isGranted: Boolean) {
        this.pushNotificationsTracker.trackManagePush(
            activePushNotificationTags = activePushNotificationTags,
            isGranted = isGranted,
            method = ArticleRepository.TrackingSource.NATIVE_PROMPT,
        )
    }

    fun onButtonClicked(buttonText: String) {
        emitDismissAction()
        trackButtonClick(buttonText)
    }

    internal fun emitPermissionPrompt() {
        actionSubject.onNext(ButtonBlockType)
    }

    internal fun emitDismissAction() {
        actionSubject.onNext(ImageBlockType)
    }

    /**
     * Compares sets by value: a start snapshot of {a} and a stop value of {a, b} triggers
     * tracking. clear disposes every subscription added so far but leaves the container usable for
     * the next onStart.
     */
    fun onStop() {
        if (previousActiveTags != getActiveTags()) {
            trackActiveTags(getActiveTags())
        }
        disposables.clear()
    }

    /**
     * After dispose, any later addTo on this container disposes the new subscription immediately.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The snapshot is taken before subscribing, because the BehaviorSubject replays its last map
     * at once and may rewrite the repository's tags.
     */
    fun onStart() {
        previousActiveTags = getActiveTags()
        observeUiTagsActiveMap(uiTagsActiveMapSubject)
        initializeApplicationUi()
        pushNotificationsTracker.trackCockpitPage(getActiveTags())
    }

    internal fun emitRationaleAction() {
        actionSubject.onNext(LinkBlockType)
    }

    /**
     * The first chain asks for the rationale UI only when permission is missing and the rationale
     * is not already showing; for example {news=true, sport=false} emits LinkBlockType.
     */
    internal fun subscribeUiEvents(pushNotificationsUiEventObservable: Observable<Any>): Unit {
        pushNotificationsUiEventObservable
            .ofType(PushNotificationTagsChangedEvent::class.java)
            .filter { !isPermissionGranted() }
            .filter { rationaleUiSubject.value != true }
            // All tags off (the switches reset after a refusal) needs no permission; asking again looped when refused for good.
            .filter { it.tags.containsValue(true) }
            .subscribe(
                { emitRationaleAction() },
                { Timber.e(it) },
            )
            .addTo(disposables)
        // Every tag map is stored regardless of permission, so the latest switch state is
        // available to onPermissionResult.
        pushNotificationsUiEventObservable
            .ofType(PushNotificationTagsChangedEvent::class.java)
            .map { it.tags }
            .subscribe(
                { uiTagsActiveMapSubject.onNext(it) },
                { Timber.e(it) },
            )
            .addTo(disposables)
    }

    internal fun setPermissionGranted(isGranted: Boolean) {
        permissionGrantedSubject.onNext(isGranted)
    }

    internal fun setRationaleVisible(shouldShowRationaleUi: Boolean) {
        rationaleUiSubject.onNext(shouldShowRationaleUi)
    }

    private fun isPermissionGranted(): Boolean {
        // A null value counts as not granted.
        return permissionGrantedSubject.value == true
    }

    internal fun updateTags(tagsActiveMap: Map<String, Boolean>): Unit {
        pushNotificationTagsRepository.setTagsActive(tagsActiveMap)
    }

    internal fun trackActiveTags(activePushNotificationTags: Set<String>) {
        this.pushNotificationsTracker.trackSavedConfiguration(
            activePushNotificationTags = activePushNotificationTags,
        )
    }

    internal fun onPermissionChanged(
        shouldShowRequestPushNotificationsPermissionRationale: Boolean,
    ) {
        // Reads the permission from the checker itself instead of taking it as a parameter.
        setPermissionGranted(permissionChecker.hasNotificationPermission)
        setRationaleVisible(shouldShowRequestPushNotificationsPermissionRationale)
    }

    internal fun onPermissionResult(
        isGranted: Boolean,
        shouldShowRequestPushNotificationsPermissionRationale: Boolean,
    ) {
        setPermissionGranted(isGranted)
        setRationaleVisible(shouldShowRequestPushNotificationsPermissionRationale)
        // On grant, the last switch map, which the permission filter dropped earlier, is written
        // to the repository; a null map writes nothing. On refusal the permission prompt is
        // requested again.
        if (isGranted) {
            uiTagsActiveMap?.let(::updateTags)
        } else {
            emitPermissionPrompt()
        }
        // Runs after the possible tag write, so the tracked active tags reflect it.
        trackPromptResult(
            activePushNotificationTags = getActiveTags(),
            isGranted = isGranted,
        )
    }

    /**
     * subscribeOn moves only the subscription to the computation scheduler; the subscriptions are
     * added to the shared disposables.
     */
    internal fun onPushNotificationsUiEvent(pushNotificationsUiEventObservable: Observable<Any>) {
        subscribeUiEvents(
            pushNotificationsUiEventObservable
                .subscribeOn(computationScheduler)
        )
    }

    // --------
    // PUBLIC
    // --------
    fun observeActions(): Observable<BlockType> {
        // hide stops observers from casting the stream back to the subject and emitting into it.
        return actionSubject
            .hide()
            .observeOn(uiScheduler)
    }

    fun observeLoadingVisible(): Observable<Boolean> {
        // As a BehaviorSubject, this replays the current loading value to each new observer.
        return loadingVisibleSubject
            .observeOn(uiScheduler)
    }
    fun observePermissionGranted(): Observable<Boolean> {
        return permissionGrantedSubject
            .distinctUntilChanged()
    }

    fun observeEm24Status(): Observable<Boolean> {
        return pushNotificationsEm24Repository.observeActiveFlag()
    }

    fun isSystemSettingsBannerVisible(
        isPushNotificationPermissionGranted: Boolean,
        shouldShowPushNotificationsRationaleUi: Boolean,
    ): Boolean {
        // Only the combination of permission false and rationale true gives true; every other
        // combination gives false.
        return !isPushNotificationPermissionGranted &&
                shouldShowPushNotificationsRationaleUi
    }

    fun observeSystemSettingsBannerVisible(): Observable<Boolean> {
        return systemSettingsBannerVisibleObservable
    }

    fun combineBannerVisibility(
        isPushNotificationsPermissionGrantedObservable: Observable<Boolean>,
        shouldShowPushNotificationsRationaleUiObservable: Observable<Boolean>,
    ): Observable<Boolean> {
        // combineLatest emits only after both sources have emitted at least once, then again on
        // every change of either source.
        return Observable.combineLatest(
            isPushNotificationsPermissionGrantedObservable,
            shouldShowPushNotificationsRationaleUiObservable,
        ) { isPushNotificationsPermissionGranted, shouldShowPushNotificationsRationaleUi ->
            return@combineLatest isSystemSettingsBannerVisible(
                isPushNotificationPermissionGranted = isPushNotificationsPermissionGranted,
                shouldShowPushNotificationsRationaleUi = shouldShowPushNotificationsRationaleUi,
            )
        }
    }

    fun getActiveTags(): Set<String> {
        return pushNotificationTagsRepository.getActiveTags()
    }

    fun getShouldShowRationaleObservable(): Observable<Boolean> {
        return rationaleUiSubject
            .distinctUntilChanged()
    }
}
