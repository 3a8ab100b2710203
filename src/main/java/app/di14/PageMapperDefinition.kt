/*
 * Registers Koin factories for PageMapper and for the PageTopicMapper it uses.
 */
package app.di14

import app.metadata2.MetadataMapper
import app.metadata2.PageMapper
import app.metadata2.PageTopicMapper
import app.parser.WidgetDtoMapper
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Page mapper definition module
 */
val pageMapperDefinition: Module = module {

    /**
     * Page Mapper
     */
    factory {
        // PageTopicMapper is registered just below. MetadataMapper and WidgetDtoMapper come from
        // their own definition modules.
        PageMapper(
            metadataMapper = get<MetadataMapper>(),
            pageTopicMapper = get<PageTopicMapper>(),
            widgetDtoMapper = get<WidgetDtoMapper>()
        )
    }

    factory { PageTopicMapper() }
}
