/*
 * Koin definition that builds a MenuDtoMapper and resolves its link DTO mapper from the scope by
 * type inference.
 */
package app.di14

import menu2.MenuDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MenuDtoMapperDefinition : (Scope, ParametersHolder) -> MenuDtoMapper {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): MenuDtoMapper =
        MenuDtoMapper(
            linkDtoMapper = scope.get(),
        )
}
