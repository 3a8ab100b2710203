/*
 * Emits every element of each iterable the source emits, in sequence.
 */
package app.rx.flatten

import io.reactivex.rxjava3.core.Observable

fun <T : Any> Observable<out Iterable<T>>.flatten(): Observable<T> = flatMapIterable { it }
