package app.koin

import org.koin.core.module.Module
import app.koin.core.KoinConfiguration

/**
 * Loads into the application held by GlobalKoinContext; throws IllegalStateException if no
 * application has been started yet.
 */
public fun loadModule(
    module: Module,
): Unit = GlobalKoinContext.loadModule(module)

/**
 * Starts a Koin application instances.
 *
 * @param koinContext Context for interacting with Koin. Defaults to [GlobalKoinContext], a
 * thread-safe container for a single KoinApplication instance.
 * @param appDeclaration Starts an application with given configuration.
 */
internal fun startKoinWith(
    koinContext: KoinContext = GlobalKoinContext,
    appDeclaration: KoinConfiguration.() -> Unit,
): KoinConfiguration = GlobalKoinContext.startKoin(koinContext, appDeclaration)
