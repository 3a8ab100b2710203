package app.piano.di

import app.ui.nav.MetadataHolder
import piano.tracking.PaywallTracker
import piano.tracking.PianoEventTracker
import piano.storage.PianoStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PianoFeatureFactory : (Scope, ParametersHolder) -> PianoEventTracker {
    override fun invoke(p1: Scope, p2: ParametersHolder): PianoEventTracker {
        // The MetadataHolder comes from the caller's parameters, not the container, so callers
        // must pass it when requesting a PianoEventTracker.
        val (metadataHolder: MetadataHolder) = p2
        return PianoEventTracker(
            metadataHolder,
            p1.get(PianoStorage::class, null, null),
            p1.get(PaywallTracker::class, null, null)
        )
    }
}
