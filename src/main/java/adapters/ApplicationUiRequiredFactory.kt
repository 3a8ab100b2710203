/*
 * Wraps an AppStartupUseCase as an EventStreamProvider; each getEvents call invokes initializeAll
 * afresh and returns its Completable.
 */
package adapters

import app.startup.AppStartupUseCase
import app.ui.nav.EventStreamProvider
import io.reactivex.rxjava3.core.Completable

class ApplicationUiRequiredFactory {

    fun createUiRequiredProvider(
        applicationUiRequiredInitializer: AppStartupUseCase
    ): EventStreamProvider = object : EventStreamProvider {

        override fun getEvents(): Completable =
            applicationUiRequiredInitializer.initializeAll()
    }
}
