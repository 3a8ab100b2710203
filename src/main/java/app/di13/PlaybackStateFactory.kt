/*
 * Koin definition that returns a new VttUrlParser on each call and needs neither the scope nor the
 * parameters.
 */
package app.di13

import metadata.VttUrlParser
import org.koin.core.scope.Scope

object PlaybackStateFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, VttUrlParser> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): VttUrlParser {
        return VttUrlParser()
    }
}
