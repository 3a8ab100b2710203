package app.di13

import player.ui.config.StreamTypeResolver
import so0.a_2
import vo0.c_2

/**
 * Has no dependencies; each call builds a new instance.
 */
object ListenerFactory : Function2<c_2, a_2, StreamTypeResolver> {
    override fun invoke(scope: c_2, parameters: a_2): StreamTypeResolver =
        StreamTypeResolver()
}
