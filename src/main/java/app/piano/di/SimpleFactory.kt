/*
 * Factory that constructs a PianoCustomVariablesParser with no dependencies; scope and parameters
 * are ignored, so every resolution yields a fresh parser.
 */
package app.piano.di

import app.piano.custom.PianoCustomVariablesParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SimpleFactory : (Scope, ParametersHolder) -> PianoCustomVariablesParser {
    override fun invoke(implicit: Scope, params: ParametersHolder): PianoCustomVariablesParser {
        return PianoCustomVariablesParser()
    }

}
