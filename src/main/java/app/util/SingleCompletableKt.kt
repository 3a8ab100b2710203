package app.util

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Runs [completable] after this Single succeeds and then emits the Single's value; an error of
 * either fails the result.
 */
fun <T : Any> Single<T>.withCompletable(completable: Completable): Single<T> =
    flatMap { value -> completable.andThen(Single.just(value)) }
