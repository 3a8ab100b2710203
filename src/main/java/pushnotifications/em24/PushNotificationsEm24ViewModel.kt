/*
 * Drives a dialog of per-team push-notification switches by merging the repository's groups, the
 * active tag set and the notification-permission state into a Layout, and decides when a
 * system-settings banner appears. Permission and rationale state live in two BehaviorSubjects fed
 * by onPermissionResult, onRationaleResult and onRationaleShown. The banner shows only when
 * permission is missing and a rationale is wanted, and while it shows every switch is disabled.
 * Requests to open settings, request permission or report a denial go to the view through a
 * PublishSubject. Toggles write straight to the tag repository, and onCleared reports the final
 * active tags to the tracker.
 */
package pushnotifications.em24

import androidx.lifecycle.ViewModel
import app.permission.PermissionChecker
import app.ixvinor.PushTagTracker
import app.resources.ImageUrlBuilder
import app.tags.TagRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import pushnotifications.em242.PushNotificationsEm24.Group as Group2
import pushnotifications.em242.PushNotificationsEm24.Team
import pushnotifications.em242.PushNotificationsEm24Repository
import pushnotifications.em24.PushNotificationsEm24DialogFragment.Layout

class PushNotificationsEm24ViewModel(
    private val computationScheduler: Scheduler,
    private val imageUrlProvider: ImageUrlBuilder,
    private val permissionChecker: PermissionChecker,
    private val pushNotificationsEm24Repository: PushNotificationsEm24Repository,
    private val pushNotificationsEm24Tracker: PushTagTracker,
    private val pushNotificationTagsRepository: TagRepository,
    private val uiScheduler: Scheduler,
) : ViewModel() {

    /**
     * A PublishSubject keeps nothing, so an action emitted before the view subscribes is lost.
     */
    private val actionSubject: PublishSubject<ViewAction> by lazy {
        PublishSubject.create()
    }

    /**
     * Seeded with the checker's value when first accessed, so the banner logic has a permission
     * value from the start.
     */
    private val isPushNotificationPermissionGrantedSubject: BehaviorSubject<Boolean> by lazy {
        BehaviorSubject.createDefault(isPushNotificationPermissionGranted)
    }

    /**
     * No default value: until one of the rationale callbacks runs, the banner stream emits
     * nothing, and so the switches stream and the layout stream emit nothing either.
     */
    private val shouldShowRationaleSubject: BehaviorSubject<Boolean> by lazy {
        BehaviorSubject.create()
    }

    private val disposables = CompositeDisposable()

    private val isPushNotificationPermissionGrantedObservable: Observable<Boolean> by lazy {
        isPushNotificationPermissionGrantedSubject.distinctUntilChanged()
    }

    private val shouldShowRationaleUiObservable: Observable<Boolean> by lazy {
        shouldShowRationaleSubject.distinctUntilChanged()
    }

    /**
     * Emits only when visibility actually changes, for example false then true, never true twice
     * in a row.
     */
    val isSystemSettingsBannerVisibleObservable: Observable<Boolean> by lazy {
        combineBannerVisibleObservable(
            isPushNotificationPermissionGrantedObservable,
            shouldShowRationaleUiObservable,
        ).distinctUntilChanged()
            .observeOn(uiScheduler)
    }

    fun getActionObservable(): Observable<ViewAction> {
        return actionSubject.observeOn(uiScheduler)
    }

    override fun onCleared() {

        disposables.dispose()

        // Runs after the subscriptions are disposed, because it reads both repositories directly
        // rather than any stream.
        trackTagsChanged()
    }

    fun getAreAllSwitchesEnabledObservable(): Observable<Boolean> {
        return isSystemSettingsBannerVisibleObservable
            .map(::areAllSwitchesEnabled)
    }

    fun getLayoutObservable(): Observable<Layout> {
        // Emits only after all three sources have a value. The active tags are read while the
        // layout is built and are not observed, so a tag change reaches the layout only when one
        // of these sources emits again.
        return Observable.combineLatest(
            getAreAllSwitchesEnabledObservable(),
            pushNotificationsEm24Repository.observeGroups(),
            isPushNotificationPermissionGrantedObservable,
            ::createLayout,
        ).subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
    }

    fun emitRequestPermissionAction() {
        actionSubject.onNext(RequestPermissionAction)
    }

    fun isSystemSettingsBannerVisible(
        isPushNotificationPermissionGranted: Boolean,
        shouldShowPushNotificationsRationaleUi: Boolean,
    ): Boolean {
        // Example: not granted and rationale wanted gives true; granted gives false whatever the
        // rationale flag is.
        return !isPushNotificationPermissionGranted &&
            shouldShowPushNotificationsRationaleUi
    }

    fun areAllSwitchesEnabled(isSystemSettingsBannerVisible: Boolean): Boolean {
        // While the banner is visible, every switch is rendered disabled.
        return !isSystemSettingsBannerVisible
    }

    fun getTeamTag(team: Team): String {
        return team.userProperty
    }

    fun onOpenSettingsClicked() {
        emitOpenSettingsAction()
    }

    fun onRationaleShown() {
        // Forces the rationale flag to true, so the banner appears if permission is still missing.
        shouldShowRationaleSubject.onNext(true)
    }

    fun onPermissionResult(
        isGranted: Boolean,
        showRequestPushNotificationsPermissionRationale: Boolean,
    ) {
        // Permission is pushed before the rationale flag, so the combined stream can see a mixed
        // state. Going from (false, true) to (true, false) emits (true, true) -> false and then
        // (true, false) -> false, and distinctUntilChanged drops the repeat.
        isPushNotificationPermissionGrantedSubject.onNext(isGranted)
        shouldShowRationaleSubject.onNext(showRequestPushNotificationsPermissionRationale)
    }

    fun onRequestPermissionClicked() {
        emitRequestPermissionAction()
    }

    fun combineBannerVisibleObservable(
        isPushNotificationsPermissionGrantedObservable: Observable<Boolean>,
        shouldShowPushNotificationsRationaleUiObservable: Observable<Boolean>,
    ): Observable<Boolean> {
        return Observable.combineLatest(
            isPushNotificationsPermissionGrantedObservable,
            shouldShowPushNotificationsRationaleUiObservable,
            ::isSystemSettingsBannerVisible,
        )
    }

    fun isTeamActive(
        activePushNotificationTags: Set<String>,
        isPushNotificationPermissionGranted: Boolean,
        team: Team,
    ): Boolean {
        // A team counts as active only if its identifier is in the active set and permission is
        // granted, so without permission every switch shows off.
        return activePushNotificationTags.contains(team.identifier) &&
            isPushNotificationPermissionGranted
    }

    fun getGroupTitle(group: Group2): String {
        return group.name
    }

    fun getTeamName(team: Team): String {
        return team.identifier
    }

    fun getTeamDescription(team: Team): String? {
        val logoPath = team.logoPath
        // Returns null for a null or blank logo path; otherwise it returns the URL built from that
        // path.
        return if (!logoPath.isNullOrBlank()) {
            imageUrlProvider.buildBaseUrl(logoPath).toString()
        } else {
            null
        }
    }

    private fun createLayout(
        areAllSwitchesEnabled: Boolean,
        groups: List<Group2>,
        isPushNotificationPermissionGranted: Boolean,
    ): Layout {
        return Layout(
            groups.map {
                // The active tags are fetched again for each group, so one Layout can mix tag
                // snapshots if they change during the build.
                buildGroupItem(
                    pushNotificationTagsRepository.getActiveTags(),
                    areAllSwitchesEnabled,
                    it,
                    isPushNotificationPermissionGranted,
                )
            },
        )
    }

    private fun buildGroupItem(
        activePushNotificationTags: Set<String>,
        areAllSwitchesEnabled: Boolean,
        group: Group2,
        isPushNotificationPermissionGranted: Boolean,
    ): Layout.Group {
        return Layout.Group(
            getGroupTitle(group),
            group.teams.map { team ->
                buildTeamItem(
                    activePushNotificationTags,
                    areAllSwitchesEnabled,
                    isPushNotificationPermissionGranted,
                    team,
                )
            },
        )
    }
    private fun buildTeamItem(
        activePushNotificationTags: Set<String>,
        areAllSwitchesEnabled: Boolean,
        isPushNotificationPermissionGranted: Boolean,
        team: Team,
    ): Layout.Team {
        return Layout.Team(
            getTeamName(team),
            isTeamActive(
                activePushNotificationTags,
                isPushNotificationPermissionGranted,
                team,
            ),
            areAllSwitchesEnabled,
            getTeamDescription(team),
            getTeamTag(team),
        )
    }

    private fun emitOpenSettingsAction() {
        actionSubject.onNext(OpenSettingsAction)
    }

    private fun emitPermissionDeniedAction() {
        actionSubject.onNext(PermissionDeniedAction)
    }

    /**
     * Queries the checker on every read; nothing is cached.
     */
    private val isPushNotificationPermissionGranted: Boolean
        get() = permissionChecker.hasNotificationPermission

    fun onTagToggled(identifier: String, isChecked: Boolean) {
        // Without permission, the view is first told that permission is denied, and then the
        // requested state is still stored.
        if (isPushNotificationPermissionGranted) {
            setTagActive(isChecked, identifier)
        } else {
            emitPermissionDeniedAction()
            setTagActive(isChecked, identifier)
        }
    }

    fun onBannerDismissed() {
        trackSettingsBannerDismissed()
    }

    fun onRationaleResult(shouldShowRequestPushNotificationsPermissionRationale: Boolean) {
        // Re-reads permission from the checker instead of taking it from the caller, since the
        // user may have changed it outside the dialog.
        isPushNotificationPermissionGrantedSubject.onNext(isPushNotificationPermissionGranted)
        shouldShowRationaleSubject.onNext(shouldShowRequestPushNotificationsPermissionRationale)
    }

    fun trackSettingsBannerDismissed() {
        pushNotificationsEm24Tracker.trackCurrentPage()
    }

    fun trackTagsChanged() {
        pushNotificationsEm24Tracker.trackPushTags(
            pushNotificationTagsRepository.getActiveTags(),
            pushNotificationsEm24Repository.currentGroups(),
        )
    }

    fun setTagActive(isActive: Boolean, tag: String) {
        pushNotificationTagsRepository.setTagActive(isActive, tag)
    }
}
