package app.di14

import headline.ImageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the image mapper on top of the crop mapper, which is resolved unqualified from the scope.
 */
internal object ImageMapperDefinition : (Scope, ParametersHolder) -> ImageMapper {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): ImageMapper =
        ImageMapper(
            imageCropDtoMapper = scope.get(qualifier = null, parameters = null),
        )
}
