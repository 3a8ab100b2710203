/*
 * Builds a Koin module whose definitions come from ModuleConfigurator.
 */
package app.di15

import org.koin.dsl.module

fun pushModule() = module(false, ModuleConfigurator)
