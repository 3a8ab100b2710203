/*
 * Hands the held PlayerSettings to a Koin lookup as its only parameter when that lookup invokes
 * it.
 */
package app.di13

import org.koin.core.parameter.parametersOf
import app.player.settings.PlayerSettings

class ConfigUrlProvider(private val settings: PlayerSettings) : Function0<org.koin.core.parameter.ParametersHolder> {
    override fun invoke() = parametersOf(settings)
}
