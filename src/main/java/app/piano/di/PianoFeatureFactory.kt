/*
 * Builds a PianoEventTracker from a caller-supplied MetadataHolder, plus a custom-variables parser
 * and a PianoTracker taken from the scope.
 */
package app.piano.di

import app.ui.nav.MetadataHolder
import piano.tracking.PianoTracker
import piano.tracking.PianoEventTracker
import app.piano.custom.PianoCustomVariablesParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PianoFeatureFactory : (Scope, ParametersHolder) -> PianoEventTracker {
    override fun invoke(p1: Scope, p2: ParametersHolder): PianoEventTracker {
        // Destructuring takes the first injected parameter, so callers must resolve this type with
        // parametersOf(metadataHolder); leaving it out makes resolution fail.
        val (metadataHolder: MetadataHolder) = p2
        return PianoEventTracker(
            metadataHolder,
            p1.get(PianoCustomVariablesParser::class, null, null),
            p1.get(PianoTracker::class, null, null)
        )
    }
}
