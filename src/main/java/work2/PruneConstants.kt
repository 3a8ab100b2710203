/*
 * One day in milliseconds, subtracted from now to get the prune cutoff.
 */
package work2

import java.util.concurrent.TimeUnit

object PruneConstants {
    @JvmField
    val retentionMillis: Long = TimeUnit.DAYS.toMillis(1)
}
