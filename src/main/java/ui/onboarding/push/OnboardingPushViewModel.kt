/*
 * Holds the push-onboarding state: the set of active tags, seeded from configuration and replaced
 * each time the embedded settings screen emits a PushNotificationTagsChangedEvent. Save and skip
 * clicks arrive as view ids. Save either persists the tags and finishes, or, when tags are
 * selected without notification permission, asks the fragment to request permission. After a
 * prompt, onPermissionResult tracks the outcome, persists the tags whether or not permission was
 * granted, and finishes. Actions travel through a PublishSubject observed on the UI scheduler, so
 * only actions emitted while the fragment is subscribed reach it.
 */
package ui.onboarding.push

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import buildinfo.Configuration
import ch.blick.news.fr.R
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.permission.PermissionChecker
import app.pushsettings.PushNotificationTagsChangedEvent
import app.tags.TagRepository
import app.tags.activeKeys
import timber.log.Timber
import app.pushnotification.ArticleRepository

class OnboardingPushViewModel(
    configuration: Configuration,
    private val permissionChecker: PermissionChecker,
    private val pushNotificationsTracker: ArticleRepository,
    private val pushNotificationTagsRepository: TagRepository,
    private val uiScheduler: Scheduler
) : ViewModel() {
    /**
     * A PublishSubject keeps no history, so an action emitted with no subscriber is lost.
     */
    private val actionSubject: PublishSubject<OnboardingPushViewModelAction> =
        PublishSubject.create<OnboardingPushViewModelAction>()
    private val disposables = CompositeDisposable()

    /**
     * The current selection; the fragment reads it to seed the child screen on first creation.
     */
    private var activePushNotificationTags: Set<String> =
        configuration.onboarding.pushNotificationActiveTagsDefault

    fun observeActions(): Observable<OnboardingPushViewModelAction> =
        actionSubject.observeOn(uiScheduler)

    fun getActivePushNotificationTags(): Set<String> = activePushNotificationTags

    fun isPermissionDenied(): Boolean = !permissionChecker.isPushNotificationPermissionRequired

    fun bindUiEvents(pushNotificationUiEventObservable: Observable<Any>) {
        observePushNotificationUiEvents(pushNotificationUiEventObservable)
    }

    @VisibleForTesting
    fun observePushNotificationUiEvents(pushNotificationUiEventObservable: Observable<Any>) {
        pushNotificationUiEventObservable
            .ofType(PushNotificationTagsChangedEvent::class.java)
            .map { it.tags.activeKeys() }
            .subscribe(
                {
                    activePushNotificationTags = it
                }, Timber::e
            )
            .addTo(disposables)
    }

    fun handleUiAction(resId: Int) {
        // Ids that match neither button are ignored.
        when (resId) {
            R.id.onboarding_push_notifications_save_button -> saveTags()
            R.id.onboarding_push_notifications_skip_button -> skipPermission()
        }
    }

    private fun skipPermission() = emitFinish()

    fun onPermissionResult(isGranted: Boolean) {
        // A single snapshot is used for both tracking and persistence.
        val currentTags = activePushNotificationTags
        trackPermissionResult(currentTags, isGranted)
        persistTags(currentTags)
        emitFinish()
    }

    private fun saveTags() {
        val currentTags = activePushNotificationTags
        if (shouldRequestPermission(currentTags)) {
            emitRequestPermission()
        } else {
            persistTags(currentTags)
            emitFinish()
        }
    }

    fun finishWithoutPermission() = emitFinish()

    fun emitFinish() {
        actionSubject.onNext(FinishAction)
    }

    fun emitRequestPermission() {
        actionSubject.onNext(RequestPermissionAction)
    }

    fun persistTags(activePushNotificationTags: Set<String>) {
        pushNotificationTagsRepository.setTags(activePushNotificationTags)
    }

    /**
     * True only when permission is missing and at least one tag is active. For example, empty tags
     * without permission gives false, so saving an empty selection persists it and finishes
     * without prompting.
     */
    fun needsPermissionPrompt(
        activePushNotificationTags: Set<String>,
        isPushNotificationsPermissionGranted: Boolean
    ): Boolean {
        return !isPushNotificationsPermissionGranted && activePushNotificationTags.isNotEmpty()
    }

    private fun shouldRequestPermission(activePushNotificationTags: Set<String>): Boolean =
        needsPermissionPrompt(activePushNotificationTags, permissionChecker.hasNotificationPermission)

    fun trackPermissionResult(activePushNotificationTags: Set<String>, isGranted: Boolean) {
        pushNotificationsTracker.trackManagePush(
            activePushNotificationTags = activePushNotificationTags,
            isGranted = isGranted,
            method = ArticleRepository.TrackingSource.NATIVE_PROMPT
        )
    }

    /**
     * Disposes the tag subscriptions; actionSubject itself is never completed.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
