package app.extensions

import gl0.b_2
import gl0.v_2
import ul0.i_2

fun <T> v_2<T>.thenSingle(completable: b_2): v_2<T> {
    // Each emitted value is passed to completable via v_2.g, so the completable can run after the
    // value arrives.
    return i_2(this) { t ->
        completable.d(v_2.g(t))
    }
}
