/*
 * Contract for turning a metadata URL into a deferred list of timed cues.
 */
package app.captions

import io.reactivex.rxjava3.core.Single
import app.seldato.model.TimedCue
import okhttp3.HttpUrl

interface MetadataCueSource {
    fun loadMetadataCues(metadataUrl: HttpUrl): Single<List<TimedCue>>
}
