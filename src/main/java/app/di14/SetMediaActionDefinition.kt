package app.di14

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import player.SetMediaAction

/**
 * Builds the player's set-media action for the video URL passed as the first parameter.
 */
internal object SetMediaActionDefinition : (Scope, ParametersHolder) -> SetMediaAction {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetMediaAction =
        SetMediaAction(videoUrl = parameters.get())
}
