package app.di14

import ro0.Module
import xo0.module

/**
 * Entry point that builds the dependency module from the shared declaration.
 */
object AppModule {

    @JvmStatic
    fun createModule(): Module {
        return module(
            moduleDeclaration = ModuleConfig
        )
    }
}
