package app.di14

import app.dto.parser2.RalbeDorDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a RalbeDorDtoParser with no dependencies and ignores the passed parameters.
 */
internal object RalbeDorDtoParserDefinition : (Scope, ParametersHolder) -> RalbeDorDtoParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RalbeDorDtoParser {
        return RalbeDorDtoParser()
    }
}
