package adapters

import app.startup.AppStartupUseCase
import app.ui.nav.EventStreamProvider
import telrovex.di.Completable

class ApplicationUiRequiredFactory {

    /**
     * Each read of events calls initializeAll again, so every subscriber gets a fresh startup
     * chain.
     */
    fun createUiRequiredProvider(
        applicationUiRequiredInitializer: AppStartupUseCase
    ): EventStreamProvider = object : EventStreamProvider {

        override val events: Completable
            get() = applicationUiRequiredInitializer.initializeAll()
    }
}
