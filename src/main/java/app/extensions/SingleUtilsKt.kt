package app.extensions

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

fun <T : Any> Single<T>.thenSingle(completable: Completable): Single<T> {
    // Each emitted value is passed to completable via Single.just, so the completable can run after the
    // value arrives.
    return SingleFlatMap(this) { t ->
        completable.andThen(Single.just(t))
    }
}
