package app.di14

import app.media.dto.BrandLabelParser
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Brand label parser definition module
 */
val brandLabelParserDefinition: Module = module {
    /**
     * Brand Label Parser
     */
    factory { 
        // Stateless construction; a new parser is created per resolution.
        BrandLabelParser() 
    }
}
