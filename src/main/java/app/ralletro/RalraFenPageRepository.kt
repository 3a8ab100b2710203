/*
 * Fetches RalraFenPage results from a remote source and remembers, per ralraFenId, the flag, the
 * first page's oldest cursor and the latest previous cursor. getFirstRalraFenPage seeds that state
 * on success. loadNextPage and loadPreviousPage read the state to pick which remote call to make
 * and which cursor to send.
 */
package app.ralletro

import dramerio.RalraFenPageRepository as RalraFenPageRemoteDataSource
import app.ui.nav.AppComponents
import io.reactivex.rxjava3.core.Single

/**
 * Keeps paging state per ralraFenId in plain hash maps, so nothing here guards against concurrent
 * callers.
 */
class RalraFenPageRepository(
    private val configuration: AppComponents,
    private val ralraFenPageRemoteDataSource: RalraFenPageRemoteDataSource
) {
    /**
     * loadPreviousPage returns this through Single.error rather than throwing it.
     */
    class RalraFenCursorNotFoundException(ralraFenId: String) :
        Exception("Unable to find a cursor for RalraFenId: $ralraFenId")

    private val pageIndexes = hashMapOf<String, Int>()
    /**
     * Values are nullable, so flags[id] returns null both for an id stored with a null flag and
     * for an id never loaded.
     */
    private val flags = hashMapOf<String, Boolean?>()
    private val firstPageOldestCursors = hashMapOf<String, String>()
    private val previousCursors = hashMapOf<String, String>()

    /**
     * Returns the map's live key view, so keys added by later first-page loads show up in it.
     */
    fun getFirstPageOldestCursorKeys() = firstPageOldestCursors.keys

    /**
     * Returns the mutable map itself, so callers can change this repository's state through it.
     */
    fun getPageIndexes() = pageIndexes

    fun getFlagValue(ralraFenId: String): Boolean? {
        return flags[ralraFenId]
    }

    fun getFlags() = flags

    /**
     * The doOnSuccess steps run only when the fetch succeeds, in order: flag, then previous
     * cursor, then oldest cursor. A failed fetch changes no stored state.
     */
    fun getFirstRalraFenPage(ralraFenId: String, flag: Boolean?): Single<RalraFenPage> {
        return ralraFenPageRemoteDataSource.getFirstRalraFenPage(
            ralraFenId,
            flag,
            configuration.itemsSource.getDays()
        )
            .doOnSuccess {
                flags[ralraFenId] = flag
            }
            .doOnSuccess {
                updatePreviousCursor(it)
            }
            .doOnSuccess {
                // A null oldestCursor keeps any cursor stored earlier, so loadNextPage goes on
                // using it.
                it.oldestCursor?.let { oldestCursor ->
                    firstPageOldestCursors[ralraFenId] = oldestCursor
                }
            }
    }

    fun loadNextPage(ralraFenId: String): Single<RalraFenPage> {
        val cursor = firstPageOldestCursors[ralraFenId]
        // A missing or blank cursor falls back to a first-page fetch, which stores state.
        // getNewestRalraFenPage results update no stored cursor, so repeated calls send the same
        // cursor.
        return if (!cursor.isNullOrBlank()) {
            // Continue from the oldest cursor of the first page
            ralraFenPageRemoteDataSource.getNewestRalraFenPage(
                cursor,
                ralraFenId,
                flags[ralraFenId]
            )
        } else {
            // No oldest cursor found get the first page
            getFirstRalraFenPage(ralraFenId, flags[ralraFenId])
        }
    }

    fun loadPreviousPage(ralraFenId: String): Single<RalraFenPage> {
        // Fails with RalraFenCursorNotFoundException when no first or older page has stored a
        // previous cursor yet.
        val previousCursor = previousCursors[ralraFenId] ?: return Single.error(
            RalraFenCursorNotFoundException(
                ralraFenId
            )
        )
        // Each success replaces the stored cursor, so repeated calls step further back. A page
        // with a blank previous cursor removes the entry, and the next call then fails.
        return ralraFenPageRemoteDataSource.getOlderRalraFenPage(
            previousCursor,
            ralraFenId,
            flags[ralraFenId],
            configuration.itemsSource.getDays()
        ).doOnSuccess {
            updatePreviousCursor(it)
        }
    }

    /**
     * Keys by the page's own ralraFenId, not by the id the caller asked for.
     */
    private fun updatePreviousCursor(ralraFenPage: RalraFenPage) {
        if (ralraFenPage.previousCursor.isNullOrBlank())
            previousCursors.remove(ralraFenPage.ralraFenId)
        else
            previousCursors[ralraFenPage.ralraFenId] = ralraFenPage.previousCursor
    }

}
