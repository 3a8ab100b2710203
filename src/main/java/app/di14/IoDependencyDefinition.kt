package app.di14

import app.videoplaylist2.VideoPlaylistDtoMapper
import io.TeaserStandardMapper
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Video playlist DTO mapper definition module
 */
val ioDependencyDefinition: Module = module {
    /**
     * Video playlist DTO mapper
     */
    factory {
        // A fresh mapper is built on each request, each with its own resolved
        // TeaserStandardMapper.
        VideoPlaylistDtoMapper(get<TeaserStandardMapper>())
    }
}
