package app.di14

import app.ads2.SubscriptionLevelProvider
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Subscription level provider definition module
 */
val qualifiedEmptyDefinition: Module = module {
    /**
     * Subscription level provider
     */
    factory {
        // Built with no arguments, so every resolution returns a new independent provider.
        SubscriptionLevelProvider()
    }
}
