package app.extensions

import il0.a_2
import il0.b_2

/**
 * Registers this disposable in the given container, so it is disposed along with the container.
 */
fun b_2.addTo(disposables: a_2) {
    disposables.b(this)
}
