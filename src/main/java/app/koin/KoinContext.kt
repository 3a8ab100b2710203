package app.koin

import app.koin.core.KoinConfiguration

/**
 * Context for interacting with Koin.
 */
public interface KoinContext {

    /**
     * Starts an application with given configuration.
     * @see [KoinConfiguration]
     */
    public fun startApplication(koinApplication: KoinConfiguration)
}
