package app.di13

import player.ui.config.ImaDaiSettingsFactory
import so0.a_2
import vo0.c_2

/**
 * Has no dependencies; each call builds a new instance.
 */
object SimpleStoreFactory : Function2<c_2, a_2, ImaDaiSettingsFactory> {
    override fun invoke(scope: c_2, parameters: a_2): ImaDaiSettingsFactory =
        ImaDaiSettingsFactory()
}
