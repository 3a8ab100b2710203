/*
 * Fetches one page per key, and each result holds the data and the next key, or null.
 */
package paging

import io.reactivex.rxjava3.core.Single

interface PagingSource<R, T> {

    fun getInitialPageKey(): R

    fun load(
        forceRefresh: Boolean,
        pageKey: R
    ): Single<LoadResult<T, R>>

    data class LoadResult<T, R>(
        val data: T,
        val nextKey: R?
    )
}
