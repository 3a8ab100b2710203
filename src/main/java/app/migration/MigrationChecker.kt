package app.migration

import migration.MigrationRunner
import migration.MigrationStatusResolver
import migration.VersionUpgradeAppVersionStatus
import app.version4.AppVersionMapper

class MigrationChecker(
    private val appMigrator: MigrationRunner,
    private val appVersionStatusRepository: MigrationStatusResolver,
    private val migrationVersionProvider: AppVersionMapper,
) {

    fun needsMigration(): Boolean {
        // The splash checks before its start-up run, so the status of this start is read here first.
        appVersionStatusRepository.refreshStatus()
        // A migration is needed only after a version upgrade, when a stored slot exists and is
        // lower than the current one, and the migrator has not run yet. A null slot means no
        // migration.
        return appVersionStatusRepository.status is VersionUpgradeAppVersionStatus
                && migrationVersionProvider.versionSlotOrNull.let { slot ->
                    slot != null && slot < migrationVersionProvider.versionSlot
                }
                && !appMigrator.isAppMigrated
    }
}
