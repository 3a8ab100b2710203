/*
 * Builds a CommercialMapper whose only dependency, an image DTO mapper, is resolved from the
 * requesting scope by type, and ignores the incoming parameters.
 */
package app.di14

import app.mapping2.CommercialMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommercialMapperDefinition : (Scope, ParametersHolder) -> CommercialMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommercialMapper {
        return CommercialMapper(
                imageDtoMapper = scope.get(qualifier = null, parameters = null)
        )
    }
}
