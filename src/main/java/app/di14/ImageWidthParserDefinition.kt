package app.di14

import app.enums.parser.ImageWidthParser
import so0.ParametersHolder
import vo0.Scope

/**
 * Creates the image width parser, which takes no dependencies from the scope.
 */
object ImageWidthParserDefinition : (Scope, ParametersHolder) -> ImageWidthParser {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): ImageWidthParser =
        ImageWidthParser()
}
