package migration

/**
 * Where the installed app stands against the version that last ran: [NoMigrationStatus],
 * [UpToDateStatus] or [VersionUpgradeAppVersionStatus].
 */
sealed interface MigrationStatus
