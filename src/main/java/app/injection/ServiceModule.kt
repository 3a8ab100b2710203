@file:JvmName("ServiceModule")

package app.injection

/**
 * Builds the article module by running every definition below against the new module instance.
 */
fun createModule(): ro0.a_2 = xo0.b_2.b { ModuleDefinitions.defineModule(this) }
