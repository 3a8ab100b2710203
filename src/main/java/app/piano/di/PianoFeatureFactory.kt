package app.piano.di

import app.ui.nav.MetadataHolder
import piano.tracking.PaywallTracker
import piano.tracking.PianoEventTracker
import piano.storage.PianoStorage
import so0.a_2
import vo0.c_2

internal object PianoFeatureFactory : (c_2, a_2) -> PianoEventTracker {
    override fun invoke(p1: c_2, p2: a_2): PianoEventTracker {
        // The MetadataHolder comes from the caller's parameters, not the container, so callers
        // must pass it when requesting a PianoEventTracker.
        val (metadataHolder: MetadataHolder) = p2
        return PianoEventTracker(
            metadataHolder,
            p1.i(PianoStorage::class, null, null),
            p1.i(PaywallTracker::class, null, null)
        )
    }
}
