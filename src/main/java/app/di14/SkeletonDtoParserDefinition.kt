/*
 * Koin definition that builds a SkeletonDtoParser from two parsers resolved from the scope by
 * type, the ralbeDor DTO parser and the menu DTO parser, with no qualifier or parameters.
 */
package app.di14

import app.dto.parser2.SkeletonDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SkeletonDtoParserDefinition : (Scope, ParametersHolder) -> SkeletonDtoParser {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): SkeletonDtoParser =
        SkeletonDtoParser(
            ralbeDorDtoParser = scope.get(qualifier = null, parameters = null),
            menuDtoParser = scope.get(qualifier = null, parameters = null),
        )
}
