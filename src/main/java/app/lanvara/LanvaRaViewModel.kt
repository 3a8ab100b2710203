/*
 * Turns a ScoreLinkSource into display data for LanvaRaViewHolder and reports card clicks as
 * widget events. The Layout is built once, on first access, from the model's title and an image
 * URL requested at LOGO_BIG size with a free aspect ratio. Each click pushes a BannerClickEvent
 * that carries this view model into the shared event subject.
 */
package app.lanvara

import app.crop.ImageModel
import app.resources.ImageUrlBuilder
import app.score.ScoreLinkSource
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import io.reactivex.rxjava3.subjects.Subject

class LanvaRaViewModel(
    private val imageUrlProvider: ImageUrlBuilder,
    override val model: ScoreLinkSource,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetController {
    /**
     * Built on the first read and reused afterwards, so each later bind of this view model shows
     * the same Layout.
     */
    val layout: LanvaRaViewHolder.Layout by lazy { getLayout(model) }

    private fun getLayout(model: ScoreLinkSource): LanvaRaViewHolder.Layout {
        val title = getTitleFromModel(model)
        return LanvaRaViewHolder.Layout(
            imageUrl = getImageUrlFromModel(model),
            isTitleVisible = title.hasTitle(),
            title = title,
        )
    }

    private fun getImageUrlFromModel(model: ScoreLinkSource): String {
        val imageAspectRatio = ImageModel.AspectRatio.FREE
        val imageSize = ImageUrlBuilder.ImageSize.LOGO_BIG
        return imageUrlProvider.buildImageUrl(model.image, imageAspectRatio, imageSize)
    }

    private fun getTitleFromModel(model: ScoreLinkSource): String? {
        return model.title
    }

    /**
     * Treats null, empty and whitespace-only strings as having no title.
     */
    fun String?.hasTitle() = !this.isNullOrBlank()

    fun onClick() {
        emitEvent(BannerClickEvent(this))
    }

    private fun emitEvent(event: WidgetEvent) {
        widgetEventSubject.onNext(event)
    }
}
