/*
 * Koin definition that constructs a LinkMapper with no dependencies and ignores both scope and
 * parameters.
 */
package app.di14

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapping2.LinkMapper

object LinkMapperDefinition : (Scope, ParametersHolder) -> LinkMapper {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): LinkMapper =
        LinkMapper()
}
