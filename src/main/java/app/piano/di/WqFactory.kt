/*
 * Returns a new PianoTokenMapper with no dependencies; scope and parameters are ignored.
 */
package app.piano.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import piano.token.mapper.PianoTokenMapper

internal object WqFactory : (Scope, ParametersHolder) -> PianoTokenMapper {
    override fun invoke(p1: Scope, p2: ParametersHolder): PianoTokenMapper {
        return PianoTokenMapper()
    }
}
