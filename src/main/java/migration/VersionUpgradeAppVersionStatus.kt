/*
 * Migration status holding the version code the app upgraded from.
 */
package migration

data class VersionUpgradeAppVersionStatus(val lastAppVersionCode: Int) : MigrationStatus
