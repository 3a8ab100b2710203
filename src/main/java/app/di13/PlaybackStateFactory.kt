package app.di13

import metadata.VttUrlParser
import org.koin.core.scope.Scope

/**
 * Takes no dependencies and ignores the parameters; every resolve yields a new parser.
 */
object PlaybackStateFactory : Function2<Scope, so0.a_2, VttUrlParser> {
    override fun invoke(
        scope: Scope,
        params: so0.a_2,
    ): VttUrlParser {
        return VttUrlParser()
    }
}
