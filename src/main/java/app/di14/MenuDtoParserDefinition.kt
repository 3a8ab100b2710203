/*
 * Koin definition that builds a MenuDtoParser and resolves its link DTO parser from the scope by
 * type, with no qualifier and no parameters.
 */
package app.di14

import app.dto.parser2.MenuDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MenuDtoParserDefinition : (Scope, ParametersHolder) -> MenuDtoParser {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): MenuDtoParser =
        MenuDtoParser(
            linkDtoParser = scope.get(qualifier = null, parameters = null),
        )
}
