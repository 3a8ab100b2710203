package app.di13

import app.dto.parser.ImageDtoParser
import app.dto.parser.PlaylistItemDtoParser
import app.dto.parser.TrackDtoParser
import app.dto.parser.VideoSourceDtoParser
import so0.a_2
import vo0.c_2

/**
 * The three nested parsers are constructed directly rather than resolved from the scope, so they
 * have no bindings.
 */
object ComponentFactory : Function2<c_2, a_2, PlaylistItemDtoParser> {
    override fun invoke(scope: c_2, parameters: a_2): PlaylistItemDtoParser =
        PlaylistItemDtoParser(
            imageDtoParser = ImageDtoParser(),
            videoSourceDtoParser = VideoSourceDtoParser(),
            trackDtoParser = TrackDtoParser(),
        )
}
