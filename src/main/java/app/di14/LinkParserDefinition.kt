package app.di14

import app.media.dto.LinkParser
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Link parser definition module
 */
val linkParserDefinition: Module = module {
    /**
     * Link Parser
     */
    factory { 
        // No dependencies; a new instance per resolution.
        LinkParser() 
    }
}
