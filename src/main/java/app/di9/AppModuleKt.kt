/*
 * Wraps ModuleDefinition's definitions in a new Koin module; passing false means singletons are
 * not created eagerly at start.
 */
package app.di9

fun createAppModule(): org.koin.core.module.Module = org.koin.dsl.module(false, ModuleDefinition.moduleDefinition)
