/*
 * Lets a subscription be chained into a CompositeDisposable so it is disposed along with the rest.
 */
package app.extensions

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

fun Disposable.addTo(disposables: CompositeDisposable) {
    disposables.add(this)
}
