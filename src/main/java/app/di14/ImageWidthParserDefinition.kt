/*
 * Koin definition that constructs an ImageWidthParser with no dependencies; neither the scope nor
 * the parameters are read.
 */
package app.di14

import app.enums.parser.ImageWidthParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageWidthParserDefinition : (Scope, ParametersHolder) -> ImageWidthParser {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): ImageWidthParser =
        ImageWidthParser()
}
