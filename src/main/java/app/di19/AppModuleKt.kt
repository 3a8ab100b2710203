/*
 * Builds the Koin module filled by ModuleDefinition, without eager start.
 */
package app.di19

import org.koin.core.module.Module
import org.koin.dsl.module

fun createModule(): Module {
    return module(false, ModuleDefinition);
}
