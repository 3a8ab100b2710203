package app.di18

import app.hero.PlayerControlsMapper
import so0.ParametersHolder
import vo0.Scope

/**
 * Returns a new PlayerControlsMapper with no dependencies on each call.
 */
object ClockDefinition : (Scope, ParametersHolder) -> PlayerControlsMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayerControlsMapper {
        return PlayerControlsMapper()
    }
}
