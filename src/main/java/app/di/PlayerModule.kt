package app.di

import app.player.settings.PlayerSettings
import app.tv.player.TvPlayerPresenter
import so0.b_2
import app.di.koin.a_2

@Suppress("unused")
class PlayerModule {

    /**
     * Resolves the presenter from the container and builds it with the given player settings.
     */
    fun provideTvPlayerPresenter(playerSettings: PlayerSettings): TvPlayerPresenter = a_2.c().f().j()
            .i(TvPlayerPresenter::class, null) {
                b_2.b(playerSettings)
            }
}
