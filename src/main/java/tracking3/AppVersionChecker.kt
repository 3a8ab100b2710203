package tracking3

import buildinfo.Configuration
import migration.MigrationStatusResolver
import migration.VersionUpgradeAppVersionStatus as VersionUpgradeStatus

class AppVersionChecker(private val appVersionStatusRepository: MigrationStatusResolver, private val configuration: Configuration) {

    /**
     * @return version code from the build configuration
     */
    fun minimumVersion(): Int = configuration.build.versionCode

    /**
     * @return version code held by a [VersionUpgradeStatus], or null for any other status
     */
    fun versionCodeOrNull(): Int? {
        // The safe cast turns any other status type into null instead of throwing.
        val status = appVersionStatusRepository.status as? VersionUpgradeStatus
        return status?.lastAppVersionCode
    }
}
