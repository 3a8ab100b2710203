package app.di14

import comments.CommentingPageParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the commenting page parser on top of the comment models parser, which is resolved unqualified from the scope.
 */
internal object CommentingPageParserDefinition : (Scope, ParametersHolder) -> CommentingPageParser {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): CommentingPageParser =
        CommentingPageParser(
            commentModelsParser = scope.get(qualifier = null, parameters = null),
        )
}
