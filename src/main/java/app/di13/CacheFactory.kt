/*
 * Each invocation returns a fresh CueCache and takes nothing from the scope or the parameters.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import text.cue.CueCache
import org.koin.core.scope.Scope

object CacheFactory : Function2<Scope, ParametersHolder, CueCache> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CueCache =
        CueCache()
}
