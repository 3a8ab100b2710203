/*
 * Koin definition that returns a new PlayerControlsMapper with no constructor arguments. The scope
 * and the parameters are both unused.
 */
package app.di18

import app.hero.PlayerControlsMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayerControlsMapperDefinition : (Scope, ParametersHolder) -> PlayerControlsMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayerControlsMapper {
        return PlayerControlsMapper()
    }
}
