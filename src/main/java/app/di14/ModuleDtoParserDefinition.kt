/*
 * Builds a ModuleDtoParser from commercial, image, link and video DTO parsers, looked up in the
 * requesting scope by type with no qualifier.
 */
package app.di14

import content.parser.ModuleDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ModuleDtoParserDefinition : (Scope, ParametersHolder) -> ModuleDtoParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ModuleDtoParser {
        // Each lookup passes null parameters, so anything given to this definition is dropped.
        return ModuleDtoParser(
                commercialDtoParser = scope.get(qualifier = null, parameters = null),
                imageDtoParser = scope.get(qualifier = null, parameters = null),
                linkDtoParser = scope.get(qualifier = null, parameters = null),
                videoDtoParser = scope.get(qualifier = null, parameters = null)
        )
    }
}
