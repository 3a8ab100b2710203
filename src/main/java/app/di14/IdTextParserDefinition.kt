package app.di14

import app.media.dto.IdTextParser
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * IdText parser definition module
 */
val idTextParserDefinition: Module = module {
    /**
     * IdText Parser
     */
    factory { 
        // No dependencies; a new instance per resolution.
        IdTextParser() 
    }
}
