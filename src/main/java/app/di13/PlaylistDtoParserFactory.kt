/*
 * Koin definition that builds a new PlaylistDtoParser on each call, around the scope's unqualified
 * PlaylistItemDtoParser binding; the passed parameters are not read.
 */
package app.di13

import app.dto.parser.PlaylistDtoParser
import app.dto.parser.PlaylistItemDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Depends on the PlaylistItemDtoParser binding built by ComponentFactory.
 */
object PlaylistDtoParserFactory : Function2<Scope, ParametersHolder, PlaylistDtoParser> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlaylistDtoParser =
        PlaylistDtoParser(scope.get(PlaylistItemDtoParser::class, null, null) as PlaylistItemDtoParser)
}
