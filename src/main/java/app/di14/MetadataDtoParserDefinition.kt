/*
 * Registers a Koin factory for MetadataDtoParser.
 */
package app.di14

import ads.parsing.AdLorronoDtoParser
import app.page.dto.BreadcrumbDtoParser
import app.page.dto.GamificationDtoParser
import app.page.dto.MetadataDtoParser
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Metadata DTO parser definition module
 */
val metadataDtoParserDefinition: Module = module {
    /**
     * Map Metadata
     */
    factory {
        // The three sub-parsers are built inline instead of being resolved, so each new
        // MetadataDtoParser gets its own instances and none of them needs a registration.
        MetadataDtoParser(
            adLorronoDtoParser = AdLorronoDtoParser(),
            metadataBreadcrumbDtoParser = BreadcrumbDtoParser(),
            metadataGamificationDtoParser = GamificationDtoParser()
        )
    }
}
