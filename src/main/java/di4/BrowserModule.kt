/*
 * Builds a Koin module filled by BrowserModuleDefinition.configure.
 */
package di4

import org.koin.core.module.Module
import org.koin.dsl.module

fun createBrowserModule(): Module = module { BrowserModuleDefinition.configure(this) }
