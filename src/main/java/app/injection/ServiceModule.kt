/*
 * Builds the article screen's Koin module and loads two other modules on each call.
 */
@file:JvmName("ServiceModule")

package app.injection

fun createModule(): org.koin.core.module.Module = org.koin.dsl.module { ModuleDefinitions.defineModule(this) }
