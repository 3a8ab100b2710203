package app.di19

import org.koin.core.module.Module
import org.koin.dsl.ModuleDSLKt

/**
 * Builds the module whose contents are registered by ModuleDefinition.
 */
fun createModule(): Module {
    return ModuleDSLKt.module(false, false, ModuleDefinition);
}
