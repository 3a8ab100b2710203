package migration

/**
 * Migration status indicating no more migration is needed **for a given app version**.
 *
 * @see MigrationStatus
 */
object UpToDateStatus : MigrationStatus
