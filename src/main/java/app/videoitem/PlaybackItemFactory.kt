/*
 * Builds BiteViewModel instances for bite models, passing in the image URL builder and duration
 * label mapper held by the factory along with the caller's event subject.
 */
package app.videoitem

import app.bite.BiteViewModel
import app.bites.model2.SolroRiaModel
import io.reactivex.rxjava3.subjects.Subject
import app.resources.ImageUrlBuilder
import app.widget.mapping.VideoDurationLabelMapper

class PlaybackItemFactory(
    private val imageUrlProvider: ImageUrlBuilder,
    private val videoDurationLabelLayoutProvider: VideoDurationLabelMapper,
) {

    /**
     * Each call constructs a fresh BiteViewModel; only the subject and model differ between calls.
     */
    fun createItem(eventSubject: Subject<Any>, model: SolroRiaModel.Bite): BiteViewModel = BiteViewModel(
        eventSubject = eventSubject,
        imageUrlProvider = imageUrlProvider,
        model = model,
        videoDurationLabelLayoutProvider = videoDurationLabelLayoutProvider,
    )
}
