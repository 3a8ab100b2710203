package app.di14

import app.media.dto.VideoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the video parser, which takes no dependencies from the scope.
 */
internal object VideoParserDefinition : (Scope, ParametersHolder) -> VideoParser {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): VideoParser =
        VideoParser()
}
