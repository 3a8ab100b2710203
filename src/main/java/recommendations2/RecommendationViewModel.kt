/*
 * Turns one recommendation model into the row's display Layout and publishes the user's actions as
 * RecommendationsEvent values. The Layout is built from an image URL, the model title and a
 * duration label chosen by content type. The holder reports clicks with its adapter position
 * through onItemClicked or onItemMenuClicked. Each of these sends an event carrying that index and
 * the model to subscribers of getEvents.
 */
package recommendations2

import app.seldato.model.SeldaToRecommendationModel
import app.crop.ImageModel
import app.resources.ImageUrlBuilder
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import io.reactivex.subjects.Subject
import io.reactivex.rxjava3.core.Observable
import player.ui.config.VideoDurationLabelFactory
import recommendations.event2.RecommendationsEvent
import recommendations.event2.RecommendationsItemClickEvent
import recommendations.event2.RecommendationsItemImpressionEvent

internal class RecommendationViewModel(
    private val imageUrlProvider: ImageUrlBuilder,
    val model: SeldaToRecommendationModel,
    private val videoDurationLabelLayoutProvider: VideoDurationLabelFactory
) {
    // Internal Data
    private val layout = lazy { createLayout(model) }
    /**
     * PublishSubject passes on only the events sent after a subscriber joins, so a later
     * subscriber does not get earlier clicks.
     */
    private val eventsSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<RecommendationsEvent>()

    /**
     * Runs only through the lazy layout field, so later getLayout calls, such as on rebinding,
     * return the same Layout instance.
     */
    private fun createLayout(model: SeldaToRecommendationModel): RecommendationViewHolder.Layout {
        // When there is no image model, the URL is null and the builder is not called.
        val imageUrl = model.imageModel?.let { getImageUrl(it) }
        val title = getTitle(model)
        val videoDurationLabelLayout = getVideoDurationLabelLayout(model)
        return RecommendationViewHolder.Layout(imageUrl, title, videoDurationLabelLayout)
    }

    /**
     * The label depends on both targetContentType and videoDuration; the factory decides how each
     * content type is shown.
     */
    private fun getVideoDurationLabelLayout(model: SeldaToRecommendationModel): VideoDurationLabelTextView.Layout =
        videoDurationLabelLayoutProvider.createLabelForContentType(model.targetContentType, model.videoDuration)

    /**
     * Always asks for a 16:9, medium-size image; the builder's result may be null.
     */
    private fun getImageUrl(imageModel: ImageModel): String? =
        imageUrlProvider.buildImageUrl(
            imageModel,
            ImageModel.AspectRatio.SIXTEEN_NINE,
            ImageUrlBuilder.ImageSize.IMAGE_MEDIUM
        )

    // Internal API
    fun getLayout(): RecommendationViewHolder.Layout = layout.value

    fun getTitle(model: SeldaToRecommendationModel): String = model.title

    // External API
    fun getEvents(): Observable<RecommendationsEvent> = eventsSubject.hide()

    fun onItemClicked(index: Int) {
        eventsSubject.onNext(RecommendationsItemClickEvent(index, model))
    }

    fun onItemMenuClicked(index: Int) {
        eventsSubject.onNext(RecommendationsItemImpressionEvent(index, model))
    }

}
