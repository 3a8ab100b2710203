package app.di14

import app.media.dto.FormatValueParser
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Format value parser definition module
 */
val formatValueParserDefinition: Module = module {
    /**
     * Format Value Parser
     */
    factory { 
        // Stateless construction; a new parser is created per resolution.
        FormatValueParser() 
    }
}
