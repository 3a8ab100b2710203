/*
 * Sets up the consent SDK once per stored app state. initialize() completes at once when the
 * stored flag says setup already ran. Otherwise it waits for the SDK's init Completable, may call
 * acceptAll() depending on the migration status, records success or failure in the flag, and only
 * then pushes the user's consent to the SDKs.
 */
package app.consent2

import androidx.annotation.VisibleForTesting
import buildinfo.Configuration
import app.config.Language
import consent4.CmpInitializer as CmpSdkInitializer
import app.startup2.StartupFlags
import consent2.CmpConsentManager
import io.reactivex.rxjava3.core.Completable
import migration.MigrationStatus
import migration.MigrationStatusResolver
import migration.NoMigrationStatus
import migration.UpToDateStatus
import migration.VersionUpgradeAppVersionStatus as VersionUpgradeStatus

class CmpInitializer(
    private val appStateRepository: StartupFlags,
    private val appVersionStatusRepository: MigrationStatusResolver,
    private val cmpRepository: CmpConsentManager,
    private val cmpSdkInitializer: CmpSdkInitializer,
    private val configuration: Configuration,
    private val setUserConsentOnSdksUseCase: ConsentSdkUpdater,
) {

    /**
     * Calls acceptAll() only when isUpdateRequired is true for the migration status and the built
     * language.
     */
    fun initializeCmpIfRequired() {
        with(appVersionStatusRepository.status) {
            if (isUpdateRequired(this, configuration.build.language)) {
                cmpRepository.acceptAll()
            }
        }
    }

    /**
     * The when has no else branch, so adding a Language constant requires a threshold here.
     */
    fun getMinVersionForLanguage(language: Language): Int = when (language) {
        Language.GERMAN -> 1570
        Language.FRENCH -> 74
    }

    @VisibleForTesting
    fun initializeCmp(): Completable {
        // The callbacks run in the order listed, so the acceptAll check runs before the flag
        // becomes true. An error stores false, so the next initialize() tries again.
        return cmpSdkInitializer.createInitObservable()
            .doOnComplete { initializeCmpIfRequired() }
            .doOnComplete { appStateRepository.setCmpInitialized(true) }
            .doOnError { appStateRepository.setCmpInitialized(false) }
    }

    /**
     * An error from initializeCmp skips setUserConsentOnSdks.
     */
    fun initialize(): Completable {
        return if (appStateRepository.cmpInitializedValue) Completable.complete()
        else initializeCmp().andThen(setUserConsentOnSdks())
    }

    private fun setUserConsentOnSdks(): Completable = Completable.fromAction { setUserConsentOnSdksUseCase() }

    @VisibleForTesting
    fun isUpdateRequired(appVersionStatus: MigrationStatus, language: Language): Boolean {
        // With GERMAN, an upgrade from version code 1500 gives 1500 < 1570, so this returns true;
        // NoMigrationStatus always requires an update.
        return when (appVersionStatus) {
            is VersionUpgradeStatus -> appVersionStatus.lastAppVersionCode < getMinVersionForLanguage(language)
            NoMigrationStatus -> true
            UpToDateStatus -> false
        }
    }

    companion object
}
