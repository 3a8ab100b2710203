package migration

/**
 * No more migration status. Indicates that no more migration steps are executed.
 */
object NoMigrationStatus : MigrationStatus
