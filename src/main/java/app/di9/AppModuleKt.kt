package app.di9

/**
 * Builds the module by handing the shared definition block to the module builder, with both
 * boolean flags off.
 */
fun createAppModule(): ro0.a_2 = xo0.b_2.b(false, false, ModuleDefinition.moduleDefinition, 3, null)
