/*
 * Koin definition that builds a SkeletonDtoMapper and resolves its menu DTO mapper from the scope
 * by type, with no qualifier and no parameters.
 */
package app.di14

import menu2.SkeletonDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SkeletonDtoMapperDefinition : (Scope, ParametersHolder) -> SkeletonDtoMapper {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): SkeletonDtoMapper =
        SkeletonDtoMapper(
            menuDtoMapper = scope.get(qualifier = null, parameters = null),
        )
}
