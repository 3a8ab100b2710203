/*
 * Builds a PlaylistItemDtoParser whose three sub-parsers, for images, video sources and tracks,
 * are constructed directly rather than resolved from the scope.
 */
package app.di13

import app.dto.parser.ImageDtoParser
import app.dto.parser.PlaylistItemDtoParser
import app.dto.parser.TrackDtoParser
import app.dto.parser.VideoSourceDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComponentFactory : Function2<Scope, ParametersHolder, PlaylistItemDtoParser> {
    /**
     * Because the sub-parsers are created here, each PlaylistItemDtoParser gets its own instances,
     * and a scope definition for any of them would not be used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlaylistItemDtoParser =
        PlaylistItemDtoParser(
            imageDtoParser = ImageDtoParser(),
            sourceDtoParser = VideoSourceDtoParser(),
            trackDtoParser = TrackDtoParser(),
        )
}
