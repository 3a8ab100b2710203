/*
 * Builds a ChapterDtoMapper, the mapper type that ChapterServiceFactory hands to its repository,
 * and gives it the DateParser resolved from the scope.
 */
package app.di13

import chapter.mapping.ChapterDtoMapper
import org.koin.core.parameter.ParametersHolder
import util.parsing.DateParser
import org.koin.core.scope.Scope

/** Factory for [ChapterDtoMapper]. */
object NetworkClientFactory : Function2<Scope, ParametersHolder, ChapterDtoMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChapterDtoMapper =
        ChapterDtoMapper(
            dateParser = scope.get(DateParser::class, null, null) as DateParser,
        )
}
