package app.di13

import player.ui.config.ImaAdvertisingConfigFactory
import so0.a_2
import vo0.c_2

/**
 * Wraps the single AppConfig binding; takes no definition parameters.
 */
object ReadingStateFactory : Function2<c_2, a_2, ImaAdvertisingConfigFactory> {
    /**
     * Parameters are ignored; only AppConfig is resolved.
     */
    override fun invoke(scope: c_2, parameters: a_2): ImaAdvertisingConfigFactory =
        ImaAdvertisingConfigFactory(scope.i(AppConfig::class, null, null) as AppConfig)
}
