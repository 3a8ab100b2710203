package app.di14

import menu2.MenuDtoMapper
import so0.ParametersHolder
import vo0.Scope

/**
 * Builds the menu mapper from whatever link mapper the scope resolves.
 */
object MenuDtoMapperDefinition : (Scope, ParametersHolder) -> MenuDtoMapper {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): MenuDtoMapper =
        MenuDtoMapper(
            linkMapper = scope.get(),
        )
}
