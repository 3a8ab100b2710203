/*
 * Holds one process-wide Koin application and lets modules be added to it. startKoin creates a
 * configuration, registers it through the given context, applies the caller's declaration and then
 * starts it, all under this object's lock. loadModule fails until startApplication has stored an
 * application.
 */
package app.koin

import org.koin.core.module.Module
import app.koin.core.KoinApp
import app.koin.core.KoinConfiguration
import app.textbox.error.InvalidValueException

/**
 * Provides access to Koin's global application context.
 */
public object GlobalKoinContext : KoinContext {

    /**
     * Set at most once: a second startApplication call throws instead of replacing it.
     */
    private var application: KoinApp? = null

    /**
     * @throws InvalidValueException if an application has already been started
     */
    override fun startApplication(koinApplication: KoinConfiguration) {
        if (application != null) throw InvalidValueException("A Koin Application has already been started")
        application = koinApplication.koin
    }

    /**
     * @throws IllegalStateException if no application has been started
     */
    public val koin: KoinApp
        get() {
            return checkNotNull(application) { "KoinApplication has not been started" }
        }

    public fun loadModule(module: Module) {
        synchronized(this) {
            val koin = koin
            koin.loadModules(listOf(module))
        }
    }

    /**
     * Starts Koin.
     */
    public fun startKoin(
        koinContext: KoinContext,
        appDeclaration: KoinConfiguration.() -> Unit,
    ): KoinConfiguration {
        synchronized(this) {
            val koinConfiguration = KoinConfiguration.create()
            // Registration comes before the declaration runs, so when the context is this object
            // and an application is already stored, startKoin throws before any configuration code
            // executes.
            koinContext.startApplication(koinConfiguration)
            appDeclaration(koinConfiguration)
            koinConfiguration.start()
            return koinConfiguration
        }
    }
}
