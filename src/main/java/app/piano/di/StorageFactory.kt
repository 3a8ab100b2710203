/*
 * Builds a PianoTemplateJsInterface around an ActionParametersParser from the scope; that parser
 * in turn needs a JsonObjectReader, so resolution fails if none is bound.
 */
package app.piano.di

import piano.PianoTemplateJsInterface
import org.koin.core.parameter.ParametersHolder
import tracking2.ActionParametersParser
import org.koin.core.scope.Scope

internal object StorageFactory : (Scope, ParametersHolder) -> PianoTemplateJsInterface {
    override fun invoke(p1: Scope, p2: ParametersHolder): PianoTemplateJsInterface {
        return PianoTemplateJsInterface(
            p1.get(ActionParametersParser::class, null, null)
        )
    }
}
