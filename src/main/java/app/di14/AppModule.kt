/*
 * Builds the Koin module by passing ModuleConfig as the module's declaration block.
 */
package app.di14

import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {

    @JvmStatic
    fun createModule(): Module {
        return module(
            moduleDeclaration = ModuleConfig
        )
    }
}
