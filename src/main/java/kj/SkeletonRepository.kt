/*
 * Fetches the skeleton from the remote source and caches each successful result so it can be read
 * here later.
 */
package kj

import io.reactivex.rxjava3.core.Single
import menu3.Skeleton

class SkeletonRepository(
    private val skeletonRemoteDataSource: news.skeleton.SkeletonRepository
) {
    /**
     * Stays null until the first updateSkeleton call succeeds. Only this class can set it; a
     * failed fetch keeps the previous value.
     */
    var skeleton: Skeleton? = null
        private set

    fun updateSkeleton(): Single<Skeleton> {
        return skeletonRemoteDataSource.getSkeleton()
            .doOnSuccess { skeleton = it }
    }
}
