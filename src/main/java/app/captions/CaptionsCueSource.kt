/*
 * Contract for turning a captions URL into a deferred single list of captions cues.
 */
package app.captions

import io.reactivex.rxjava3.core.Single
import app.seldato.model.CaptionsCueModel
import okhttp3.HttpUrl

interface CaptionsCueSource {
    fun loadCaptionsCues(captionsUrl: HttpUrl): Single<List<CaptionsCueModel>>
}
