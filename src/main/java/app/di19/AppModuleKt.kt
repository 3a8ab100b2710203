package app.di19

import ro0.Module
import xo0.ModuleBuilder

/**
 * Builds the module whose contents are registered by ModuleDefinition.
 */
fun createModule(): Module {
    return ModuleBuilder.module(false, false, ModuleDefinition);
}
