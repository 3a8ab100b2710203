package talvinor

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Creates Search related modules. Includes search page using search query.
 */
object SearchModule {
    /**
     * Exposed as a static method so Java callers can build the module without going through the
     * object instance.
     */
    @JvmStatic
    fun createModule(): Module = module(moduleDeclaration = SearchModuleDefinition())
}
