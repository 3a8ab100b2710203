/*
 * Log tag plus the SQLite journal, shared-memory and WAL file suffixes.
 */
package work2

import androidx.work.Logger

object WorkDatabasePaths {
    val tag: String = Logger.tagWithPrefix("WrkDbPathHelper")
    val sidecarSuffixes: Array<String> = arrayOf("-journal", "-shm", "-wal")
}
