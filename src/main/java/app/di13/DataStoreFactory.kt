/*
 * Koin definition that returns a new CueParser on each call, with no dependencies and no use of
 * the parameters.
 */
package app.di13

import text.cue.CueParser
import org.koin.core.scope.Scope

object DataStoreFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, CueParser> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): CueParser {
        return CueParser()
    }
}
