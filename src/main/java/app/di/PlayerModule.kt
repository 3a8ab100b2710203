/*
 * Resolves a SeldaToPlayerPresenter from Koin's global root scope, passing the given
 * PlayerSettings as an injection parameter so each lookup can receive its own settings.
 */
package app.di

import app.player.settings.PlayerSettings
import app.seldato.player.SeldaToPlayerPresenter
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

@Suppress("unused")
class PlayerModule {

    /**
     * The opt-in is needed because the root scope is reached through the scope registry, which
     * Koin marks as internal API.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun provideTvPlayerPresenter(playerSettings: PlayerSettings): SeldaToPlayerPresenter = KoinJavaComponent.getKoin().scopeRegistry.rootScope
            .get(SeldaToPlayerPresenter::class, null) {
                parametersOf(playerSettings)
            }
}
