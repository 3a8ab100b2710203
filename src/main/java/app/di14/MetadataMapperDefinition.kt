/*
 * Registers a Koin factory that builds a MetadataMapper together with its ad, breadcrumb and
 * gamification sub-mappers.
 */
package app.di14

import app.metadata2.MetadataAdMapper
import app.metadata2.MetadataBreadcrumbMapper
import app.metadata2.MetadataGamificationMapper
import app.metadata2.MetadataMapper
import app.ui.nav.AppComponents
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Metadata mapper definition module
 */
val metadataMapperDefinition: Module = module {
    /**
     * Metadata mapper with its sub-mappers
     */
    factory { 
        // Only AppComponents comes from the container. The three sub-mappers are created inline,
        // so they are never shared between mapper instances.
        MetadataMapper(
            metadataAdLorronoDtoMapper = MetadataAdMapper(),
            metadataBreadcrumbDtoMapper = MetadataBreadcrumbMapper(),
            metadataGamificationDtoMapper = MetadataGamificationMapper(),
            newsConfiguration = get<AppComponents>()
        ) 
    }
}
