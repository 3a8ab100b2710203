package app.di

import app.player.settings.PlayerSettings
import app.tv.player.TvPlayerPresenter
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

@Suppress("unused")
class PlayerModule {

    /**
     * Resolves the presenter from the container and builds it with the given player settings.
     */
    fun provideTvPlayerPresenter(playerSettings: PlayerSettings): TvPlayerPresenter = KoinJavaComponent.getKoin().scopeRegistry.rootScope
            .get(TvPlayerPresenter::class, null) {
                parametersOf(playerSettings)
            }
}
