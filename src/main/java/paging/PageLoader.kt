package paging

import androidx.annotation.VisibleForTesting
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Tracks only the next page key and a loading flag; the key returned by each successful load
 * replaces the previous one.
 */
class PageLoader<T : Any, R : Any>(
    private val computationScheduler: Scheduler,
    private val pagingSource: PagingSource<T, R>,
) {
    private var forceRefresh: Boolean = false

    private var currentPage: R? = null

    /**
     * Starts as false, so isLoading reads false before any load has run.
     */
    private val isLoadingSubject: BehaviorSubject<Boolean> by lazy {
        BehaviorSubject.createDefault(false)
    }

    val isLoading: Boolean
        get() = isLoadingSubject.value ?: false

    // Fails with LoadingException while a page load is in progress
    val loadInitialCompletable: Completable
        get() = Completable.fromCallable {
            if (isLoading) {
                throw LoadingException()
            }
        }

    fun hasCurrentPage(): Boolean {
        return currentPage != null
    }

    /**
     * The flag is stored, so later loadNextPage calls reuse it through loadPage's default
     * argument.
     */
    fun refresh(forceRefresh: Boolean): Single<T> {
        this.forceRefresh = forceRefresh
        return loadPage(pageKey = pagingSource.getInitialPageKey())
    }

    fun loadNextPage(): Single<T> {
        // Checks the loading flag when subscribed, so a next-page request made during a load fails
        // with LoadingException instead of racing it.
        return loadInitialCompletable
            .andThen(
                Single.fromCallable {
                    // Before any successful load there is no key, so this fails with
                    // NoPageException.
                    currentPage ?: throw NoPageException()
                }
            )
            .flatMap {
                loadPage(pageKey = it)
            }
    }

    @VisibleForTesting
    fun loadPage(
        forceRefresh: Boolean = this.forceRefresh,
        pageKey: R
    ): Single<T> {
        // The loading flag is set on subscribe and cleared in doFinally, so it resets after
        // success, error or disposal alike.
        return pagingSource.load(
            forceRefresh = forceRefresh,
            pageKey = pageKey
        )
            .subscribeOn(computationScheduler)
            .doOnSuccess {
                // Only a successful load moves the key forward; a failed load keeps the old key,
                // so a retry reloads the same page.
                setCurrentPage(it.nextPageKey)
            }
            .doOnSubscribe {
                setLoading(true)
            }
            .doFinally {
                setLoading(false)
            }
            .map {
                it.item
            }
    }

    fun setLoading(isLoading: Boolean) {
        isLoadingSubject.onNext(isLoading)
    }

    fun setCurrentPage(page: R?) {
        currentPage = page
    }

    class NoPageException : Throwable()

    class LoadingException : Throwable()
}
