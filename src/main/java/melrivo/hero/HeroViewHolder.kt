/*
 * Shows a HeroViewModel's prebuilt Layout in one ConstraintImageTextBaseBinding: the catchword
 * goes to titleText with an optional icon, the lead to detailText, the title to counterText, and
 * the image URL and credit to image and subtitleText. bind must run first, because viewModel is
 * lateinit and both the image callback and the action subscription read it. A failed image load
 * calls the view model's emitHideImage, which comes back as a HideImageAction on its actions
 * stream and hides the image and credit views. That subscription lives in disposables, which
 * recycling clears.
 */
package melrivo.hero

import androidx.core.view.isVisible
import com.squareup.picasso.Callback as ImageLoadCallback
import app.databinding.ConstraintImageTextBaseBinding
import app.extensions.addTo
import image.loader.ImageLoader
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber
import app.ui.util.setTextWithIcon
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class HeroViewHolder(
        private val binding: ConstraintImageTextBaseBinding
) : WidgetViewHolder(binding.root), Reloadable {

    data class Layout(
        val catchword: Catchword,
        val image: Image,
        val lead: Lead,
        val title: Title
    ) {

        data class Catchword(
            val isVisible: Boolean,
            val logo: Logo?,
            val text: String?
        ) {

            data class Logo(
                val drawableResId: Int,
                val heightResId: Int
            )
        }

        data class Image(
            val credit: Credit,
            val isVisible: Boolean,
            val url: String?
        ) {

            data class Credit(val isVisible: Boolean, val text: String?)
        }

        data class Lead(val isVisible: Boolean, val text: String?)

        data class Title(val isVisible: Boolean, val text: String?)
    }

    /**
     * Set only in bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: HeroViewModel

    private val disposables = CompositeDisposable()

    /**
     * Koin resolves the ImageLoader lazily, on the first read of imageLoader.
     */
    private val imageLoaderLazy = inject<ImageLoader>(ImageLoader::class.java)

    private val imageLoader get() = imageLoaderLazy.value

    /**
     * clear, unlike dispose, leaves the container usable, so the next bind can add its
     * subscription to it.
     */
    override fun onRecycled() = disposables.clear()

    override fun bind(viewModel: WidgetController) {
        // Any other WidgetController fails this cast with ClassCastException.
        with(viewModel as HeroViewModel) {
            this@HeroViewHolder.viewModel = this

            with(layout) {
                catchword.bindCatchword()
                lead.setLeadLayout()
                image.setImageLayout()
                title.setTitleLayout()
            }

            // A PublishSubject replays nothing, so hide actions emitted before this subscription
            // are lost.
            subscribeViewModelActions().addTo(disposables)
        }
    }

    override fun reload() = disposables.dispose()

    /**
     * Any action other than HideImageAction is ignored.
     */
    private fun handleViewModelAction(action: MelriVoHeroViewModelAction) {
        if (action == HideImageAction) {
            hideHeroImage()
        }
    }

    private fun hideHeroImage() {
        with(binding.image) {
            isVisible = false
        }
        with(binding.subtitleText) {
            isVisible = false
        }
    }

    private fun createImageCallback(): ImageLoadCallback {
        return object : ImageLoadCallback {

            override fun onSuccess() {
            }

            // A failed image load removes the image and its credit from the view
            override fun onError(exception: Exception?) {
                viewModel.emitHideImage()
            }
        }
    }

    /**
     * Without a logo, both resource ids passed are null.
     */
    private fun Layout.Catchword.bindCatchword() = binding.titleText
            .setTextWithIcon(
                    text = this.text,
                    drawableResId = this.logo?.drawableResId,
                    drawableHeightResId = this.logo?.heightResId
            )

    private fun Layout.Lead.setLeadLayout() = with(binding.detailText) {
        text = this@setLeadLayout.text
        isVisible = this@setLeadLayout.isVisible
    }

    private fun Layout.Title.setTitleLayout() = with(binding.counterText) {
        text = this@setTitleLayout.text
        isVisible = this@setTitleLayout.isVisible
    }

    private fun Layout.Image.setImageLayout() {
        with(binding.image) {
            // A new callback is made on every bind, and the URL may be null when the view model
            // found no image.
            imageLoader
                    .fromUrl(url = url)
                    .intoWithCallback(createImageCallback(), imageViewTarget = this)
            // Set after the load starts; the view model makes it true only for a non-blank URL.
            isVisible = this@setImageLayout.isVisible
        }
        with(binding.subtitleText) {
            text = this@setImageLayout.credit.text
            isVisible = this@setImageLayout.credit.isVisible
        }
    }

    /**
     * An error on the stream is logged and ends the subscription, so later actions go unhandled.
     */
    private fun subscribeViewModelActions() = viewModel.actions()
            .subscribe(
                    { handleViewModelAction(it) },
                    { Timber.e(it) }
            )
}
