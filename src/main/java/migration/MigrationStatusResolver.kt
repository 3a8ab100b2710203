package migration

import buildinfo.Configuration
import app.config.Language
import app.resources.FileLocator
import storage.prefs.AppPreferences
import timber.log.Timber

class MigrationStatusResolver(
    private val configuration: Configuration,
    private val fileProvider: FileLocator,
    private val preference: AppPreferences,
) {
    var status: MigrationStatus = NoMigrationStatus
        private set
    /**
     * Refreshes the current [MigrationStatus] by comparing the current app versionCode with the last stored versionCode.
     *
     * The status is resolved as follows:
     * - If the latest app versionCode is unknown ([lastAppVersionCode] is null), we conclude a previous app version
     * exists that can be migrated from.
     *    Since this translates to "When old versions of the app exist", we cannot map versions 1:1, so we will assume
     *    that all the migrations could possibly be needed from there.
     * - Otherwise, if both versionCodes are the same -> [UpToDateStatus]
     * - Otherwise, the app version must have been upgraded from [lastAppVersionCode] and
     * [VersionUpgradeAppVersionStatus] is returned.
     */
    private fun resolveStatus(lastAppVersionCode: Int?): MigrationStatus {
        // A missing stored version code means either a fresh install or a legacy build that stored
        // none.
        return if (lastAppVersionCode == null) {
            // If de we may need migrating from 1451
            if (configuration.build.language == Language.GERMAN && hasLegacyPreferences()) {
                VersionUpgradeAppVersionStatus(1451)
            } else {
                NoMigrationStatus
            }
        } else if (lastAppVersionCode != configuration.build.versionCode) {
            // Any differing code counts as an upgrade, including a lower one.
            VersionUpgradeAppVersionStatus(lastAppVersionCode)
        } else {
            UpToDateStatus
        }
    }
    private fun hasLegacyPreferences(): Boolean {
        // If the preferences file cannot be checked for security reasons, the app is treated as
        // having no legacy data.
        return try {
            fileProvider.getPreferencesFile(PREFERENCE_PREFIX).exists()
        } catch (e: SecurityException) {
            Timber.d(e)
            false
        }
    }
    private var isRefreshed = false
    fun refreshStatus() {
        // The previous code is read before the current one is stored. The status holds for the
        // whole process: later calls (the splash's check, then each start-up run) keep it.
        if (isRefreshed) return
        isRefreshed = true
        status = resolveStatus(lastAppVersionCode = preference.loadLastAppVersionCode())
        preference.saveLastAppVersionCode(configuration.build.versionCode)
    }
    internal companion object {
        // Prefix of the legacy preferences file.
        const val PREFERENCE_PREFIX = "PREFERENCE"
    }
}
