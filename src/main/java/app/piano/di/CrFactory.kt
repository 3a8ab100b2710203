/*
 * Builds a PianoTemplateController around a PianoTemplateJsInterface resolved from the scope; that
 * binding is a factory, so each controller gets its own interface instance.
 */
package app.piano.di

import piano.PianoTemplateController
import piano.PianoTemplateJsInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CrFactory :
    (Scope, ParametersHolder) -> PianoTemplateController {
    override fun invoke(p1: Scope, p2: ParametersHolder): PianoTemplateController {
        return PianoTemplateController(
            p1.get(PianoTemplateJsInterface::class, null, null)
        )
    }
}
