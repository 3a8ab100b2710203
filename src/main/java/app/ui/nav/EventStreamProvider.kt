/*
 * Exposes a Completable, which signals only completion or error.
 */
package app.ui.nav

import io.reactivex.rxjava3.core.Completable

interface EventStreamProvider {
    fun getEvents(): Completable
}
