package paging

import io.reactivex.rxjava3.core.Single

interface PagingSource<T, R> {

    fun getInitialPageKey(): R

    fun load(
        forceRefresh: Boolean,
        pageKey: R
    ): Single<LoadResult<T, R>>

    /**
     * Pairs a loaded item with the key that loadNextPage will use next.
     */
    data class LoadResult<T, R>(
        val item: T,
        val nextPageKey: R?
    )
}
