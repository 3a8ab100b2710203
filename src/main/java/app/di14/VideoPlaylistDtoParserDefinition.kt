package app.di14

import org.koin.core.module.Module
import org.koin.dsl.module
import playlistparser.VideoPlaylistDtoParser
import content.parser.TeaserDtoParser

/**
 * VideoPlaylistDtoParser definition module
 */
val videoPlaylistDtoParserDefinition: Module = module {
    /**
     * VideoPlaylistDtoParser
     */
    factory { 
        // The teaser parser is looked up by explicit type, so it needs a TeaserDtoParser
        // definition.
        VideoPlaylistDtoParser(
            teaserDtoParser = get<TeaserDtoParser>()
        ) 
    }

}
