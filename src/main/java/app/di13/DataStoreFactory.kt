package app.di13

import text.cue.CueParser
import org.koin.core.scope.Scope

/**
 * Takes no dependencies and ignores the parameters; every resolve yields a new parser.
 */
object DataStoreFactory : Function2<Scope, so0.a_2, CueParser> {
    override fun invoke(
        scope: Scope,
        params: so0.a_2,
    ): CueParser {
        return CueParser()
    }
}
