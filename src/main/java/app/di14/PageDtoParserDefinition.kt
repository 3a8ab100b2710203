package app.di14

import app.page.dto.PageDtoParser
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Page DTO parser definition module
 */
val pageDtoParserDefinition: Module = module {
    /**
     * Map Page Data
     */
    factory {
        // Arguments are resolved by inferred type only, so each parameter type needs exactly one
        // matching definition.
        PageDtoParser(
            metadataDtoParser = get(),
            pageTopicDtoParser = get(),
            widgetDtosParser = get()
        )
    }
}
