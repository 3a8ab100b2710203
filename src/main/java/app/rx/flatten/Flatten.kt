package app.rx.flatten

import gl0.n_2

/**
 * Each emitted Iterable is handed to flatMapIterable as is, so its elements come out one by one.
 */
fun <T> n_2<out Iterable<T>>.flatten(): n_2<T> = flatMapIterable { it }
