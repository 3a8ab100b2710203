/*
 * Runs the data migrations that an upgraded install still needs, one after another on the
 * computation scheduler. The stored version slot picks the starting point: every migration whose
 * number is at or above that slot is queued, and none runs when the slot is null. Steps are
 * resolved lazily through Koin, so only queued ones are created, and isAppMigrated becomes true
 * only after the whole chain completes.
 */
package migration

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import app.version4.AppVersionMapper
import onboarding2.NotificationsKeyReset
import onboarding2.OptOutPreferencesReset
import onboarding2.UnifyingPreferences
import onboarding2.ResetCookiePreference
import onboarding2.ResetOnboardingStatus
import onboarding2.ResetPushNotificationScreen
import onboarding2.SecureCookieFileCleaner
import org.koin.java.KoinJavaComponent

class MigrationRunner(
    private val computationScheduler: Scheduler,
    private val migrationVersionProvider: AppVersionMapper,
) {
    private val migration1: Lazy<ResetOnboardingStatus> =
        KoinJavaComponent.inject(ResetOnboardingStatus::class.java)
    private val migration2: Lazy<ResetCookiePreference> =
        KoinJavaComponent.inject(ResetCookiePreference::class.java)
    private val migration3: Lazy<SecureCookieFileCleaner> =
        KoinJavaComponent.inject(SecureCookieFileCleaner::class.java)
    private val migration4: Lazy<OptOutPreferencesReset> =
        KoinJavaComponent.inject(OptOutPreferencesReset::class.java)
    private val migration5: Lazy<ResetPushNotificationScreen> =
        KoinJavaComponent.inject(ResetPushNotificationScreen::class.java)
    private val migration6: Lazy<UnifyingPreferences> =
        KoinJavaComponent.inject(UnifyingPreferences::class.java)
    private val migration7: Lazy<NotificationsKeyReset> =
        KoinJavaComponent.inject(NotificationsKeyReset::class.java)
    var isAppMigrated = false
        private set

    /**
     * Runs the migration flow.
     * @return A [Completable] that completes when all migrations have been successful.
     */
    fun runMigrations(): Completable {
        // A null slot means there is nothing to migrate: the Completable completes at once and
        // isAppMigrated stays false.
        val oldMigrationSlot = migrationVersionProvider.versionSlotOrNull ?: return Completable.complete()
        val complete =
            mutableListOf<Completable>().apply {
                // For example, a slot of 5 skips migrations 1 to 4 and queues 5, 6 and 7. A slot
                // of 0 or below queues all seven, and a slot above 7 queues none.
                if (oldMigrationSlot <= 1) {
                    this += migration1.value.resetOnboardingCompletable()
                }
                if (oldMigrationSlot <= 2) {
                    this += migration2.value.clearCookiePreferenceCompletable()
                }
                if (oldMigrationSlot <= 3) {
                    this += migration3.value.deleteSecureCookieFileCompletable()
                }
                if (oldMigrationSlot <= 4) {
                    this += migration4.value.clearLegacyKeysCompletable()
                }
                if (oldMigrationSlot <= 5) {
                    this += migration5.value.resetPushNotificationScreenCompletable()
                }
                if (oldMigrationSlot <= 6) {
                    this += migration6.value.migrateCompletable()
                }
                if (oldMigrationSlot <= 7) {
                    this += migration7.value.clearNotificationsKeyCompletable()
                }
            }
        // concatArray subscribes to each step only after the previous one completes, so order is
        // kept, and a failure stops the remaining steps and leaves the flag unset.
        return Completable
            .concatArray(*complete.toTypedArray())
            .subscribeOn(computationScheduler)
            .doOnComplete { isAppMigrated = true }
    }
}
