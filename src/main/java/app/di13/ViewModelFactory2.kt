package app.di13

import app.dto.parser.PlaylistDtoParser
import app.dto.parser.PlaylistItemDtoParser
import so0.a_2
import vo0.c_2

/**
 * Depends on the PlaylistItemDtoParser binding built by ComponentFactory.
 */
object ViewModelFactory2 : Function2<c_2, a_2, PlaylistDtoParser> {
    override fun invoke(scope: c_2, parameters: a_2): PlaylistDtoParser =
        PlaylistDtoParser(scope.i(PlaylistItemDtoParser::class, null, null) as PlaylistItemDtoParser)
}
