/*
 * Builds a PageTopicDtoParser whose only dependency, a link DTO parser, comes from the requesting
 * scope by type without a qualifier or parameters.
 */
package app.di14

import app.page.dto.PageTopicDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PageTopicDtoParserDefinition : (Scope, ParametersHolder) -> PageTopicDtoParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PageTopicDtoParser {
        return PageTopicDtoParser(linkDtoParser = scope.get(qualifier = null, parameters = null))
    }
}
