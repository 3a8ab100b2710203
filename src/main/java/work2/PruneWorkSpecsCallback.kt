package work2

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.Clock
import androidx.room.RoomDatabase

class PruneWorkSpecsCallback(private val clock: Clock) : RoomDatabase.Callback() {
    /**
     * For example, now at 90,000,000 gives a cutoff of 3,600,000. Rows whose enqueue time plus
     * minimum retention falls below that are pruned.
     */
    private fun retentionCutoff(): Long =
        clock.currentTimeMillis() - PruneConstants.retentionMillis

    // Deletes work specs in states 2, 3 and 5 whose retention has run out and on which
    // no work outside those states still depends.
    private fun buildDeleteQuery(): String =
        "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (last_enqueue_time + minimum_retention_duration) < " +
            retentionCutoff() +
            " AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))"

    /**
     * The cutoff is computed on each call, so it always tracks the current clock.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        db.beginTransaction()
        try {
            db.execSQL(buildDeleteQuery())
            db.setTransactionSuccessful()
            app.lifecycle.H()
        } finally {
            // Runs in finally, so it follows even when the delete throws.
            db.endTransaction()
            app.lifecycle.T()
        }
    }
}
