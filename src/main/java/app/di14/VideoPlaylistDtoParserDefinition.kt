/*
 * Registers a Koin factory for VideoPlaylistDtoParser.
 */
package app.di14

import org.koin.core.module.Module
import org.koin.dsl.module
import app.teaser4.VideoPlaylistDtoParser
import content.parser.TeaserDtoParser

/**
 * VideoPlaylistDtoParser definition module
 */
val videoPlaylistDtoParserDefinition: Module = module {
    /**
     * VideoPlaylistDtoParser
     */
    factory { 
        // The parser is wrapped around whatever TeaserDtoParser the container supplies at
        // resolution time.
        VideoPlaylistDtoParser(
            teaserStandardDtoParser = get<TeaserDtoParser>()
        ) 
    }

}
