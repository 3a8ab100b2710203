package app.di13

import player.ui.config.JwControlBarLocator
import so0.a_2
import vo0.c_2

/**
 * Has no dependencies; each call builds a new instance.
 */
object ClockFactory : Function2<c_2, a_2, JwControlBarLocator> {
    override fun invoke(scope: c_2, parameters: a_2): JwControlBarLocator =
        JwControlBarLocator()
}
