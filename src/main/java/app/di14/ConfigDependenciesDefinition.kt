/*
 * Registers a Koin factory for WidgetDtoMapper. Because it is a factory, each request builds a new
 * mapper, and every constructor dependency is looked up again at that moment.
 */
package app.di14

import app.parser.WidgetDtoMapper
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Widget DTO mapper definition module
 */
val configDependenciesDefinition: Module = module {
    /**
     * Widget DTO mapper and its dependencies
     */
    factory {
        // Each get() resolves the type of the named parameter, so every one of these types must
        // already be registered, or resolving the mapper fails.
        WidgetDtoMapper(
            adChannelProvider = get(),
            appComponents = get(),
            dateMapper = get(),
            dateParser = get(),
            imageMapper = get(),
            iabCategoryMapper = get(),
            cropDtoMapper = get(),
            imageDtoMapper = get(),
            imageWidthParser = get(),
            linkMapper = get(),
            videoDurationMapper = get(),
            resourceProvider = get(),
            adConfigFactory = get(),
            valueEnumParser = get(),
            videoDurationHolder = get(),
            embedUrlProvider = get(),
            durationMapper = get(),
            videoAdRequestFactory = get(),
            videoCategoryResolver = get(),
            colorSchemeResolver = get(),
            articleMetadata = get(),
        )
    }
}
