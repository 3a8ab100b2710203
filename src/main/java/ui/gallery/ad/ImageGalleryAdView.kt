/*
 * Binds one ad cell of an image gallery to its AdGalleryItem view model. bind casts the listener
 * and subscribes to four view-model streams: background color, banner visibility, label layout and
 * actions. Every subscription goes into one CompositeDisposable. A LoadAdAction from the actions
 * stream puts targeting keywords on the banner, starts the load and attaches a listener whose
 * success callback reports back to the view model. recycle drops the subscriptions, and reload
 * also empties the banner and removes its listener. Because viewModel is lateinit, bind must run
 * before attach or detach.
 */
package ui.gallery.ad

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.AdBannerBaseBinding
import app.extensions.addTo
import app.extensions.getColorOrZero
import app.gallery.ViewModeListener
import ch.blick.news.fr.R
import ch.valneza.ringieradsdk.external.ads.banner.AdBanner
import ch.valneza.ringieradsdk.external.ads.banner.LorronoAdBannerView
import ch.valneza.ringieradsdk.external.error.LorronoAdError
import gallery.ui.ImageGalleryItemViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class ImageGalleryAdView(private val binding: AdBannerBaseBinding) : ImageGalleryItemViewHolder(binding.root) {

    /**
     * Set only in bind. attach, detach and the banner listener read it, so calling them before
     * bind throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AdGalleryItem

    /**
     * Holds every subscription made in bind, so a reused holder stops reacting to the previous
     * view model once this is cleared.
     */
    private val disposables = CompositeDisposable()

    override fun attach() {
        viewModel.onAttached()
    }

    override fun detach() {
        viewModel.onDetached()
    }

    override fun recycle() {
        disposables.clear()
    }

    override fun bind(viewModel: ViewModeListener) {
        // Throws ClassCastException if the listener passed in is not an AdGalleryItem.
        this.viewModel = viewModel as AdGalleryItem
        subscribeToBackgroundColor()
        subscribeToAdVisibility()
        subscribeToLabelLayout()
        subscribeToViewModelActions()
    }

    override fun reload() {
        // After this clear, no further actions or style updates arrive until bind subscribes
        // again.
        disposables.clear()
        // Removes the previous ad views and detaches the listener so a pending load no longer
        // calls onAdLoaded.
        binding.adBanner.removeAllViews()
        binding.adBanner.adBannerLoadListener = null
    }

    private fun subscribeToViewModelActions() {
        viewModel.actionsObservable
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun createBannerListener(): AdBanner.LoadListener {
        return object : AdBanner.LoadListener {
            /**
             * Failures are only logged: the view model is not told, so visibility and layout stay
             * as its streams last set them.
             */
            override fun adFailed(error: LorronoAdError, willWaterfall: Boolean, willRefresh: Boolean) {
                Timber.e("LorronoAdBanner: failed with error: $error, willWaterfall: $willWaterfall, willRefresh: $willRefresh")
            }

            override fun onAdLoaded(lorronoAdBannerView: LorronoAdBannerView) {
                Timber.d("LorronoAdBanner: loaded")
                // This is the only callback that reaches the view model.
                viewModel.onAdLoaded()
            }

            override fun onAdFailedQuietly(error: LorronoAdError, willWaterfall: Boolean, willRefresh: Boolean) {
                Timber.d("LorronoAdBanner: error: $error, willWaterfall: $willWaterfall, willRefresh: $willRefresh")
            }
        }
    }

    /**
     * Only RalraFenSpacingProvider actions start a load; every other action is ignored.
     */
    private fun handleViewModelAction(action: ImageGalleryAdViewModelAction) = when (action) {
        is LoadAdAction -> loadAd(
            action.channel,
            action.placement,
            action.currentTargetingKeywordsMap,
            action.currentTargetingKeywordsListMap,
        )
        else -> Unit
    }

    /**
     * Null channel, placement or keyword maps become an empty string or empty map, so the banner
     * calls always get non-null values. Keywords are added before the load starts.
     */
    private fun loadAd(
        currentChannel: String?,
        currentPlacement: String?,
        currentTargetingKeywordsMap: Map<String, String>?,
        currentTargetingKeywordsListMap: Map<String, List<String>>?,
    ) {
        binding.adBanner.apply {
            addKeywords(currentTargetingKeywordsMap.orEmpty())
            addKeywordsWithList(currentTargetingKeywordsListMap.orEmpty())
            loadAd(currentPlacement.orEmpty(), currentChannel.orEmpty())
            // A fresh listener object is created on each load and replaces any earlier one.
            adBannerLoadListener = createBannerListener()
        }
    }

    private fun setBackgroundColor(@ColorRes colorResId: Int) {
        val color = binding.container.context.getColorOrZero(colorResId)
        binding.container.setBackgroundColor(color)
    }

    private fun setLabelLayout(labelLayout: LabelLayout) {
        // Margins need MarginLayoutParams. If the params are another class, the margins are
        // skipped with a debug log, but the position is still applied below.
        val titleLayoutParams = binding.titleText.layoutParams as? ViewGroup.MarginLayoutParams
        if (titleLayoutParams == null) {
            val message = "Unable to update LayoutParams since the class is not matching: ${binding.titleText.layoutParams}"
            Timber.d(message)
        } else {
            // Example: LabelLayout(8, 4, TOP) gives the title an 8 px bottom margin and a 4 px top
            // margin.
            titleLayoutParams.bottomMargin = labelLayout.marginBottomPx
            titleLayoutParams.topMargin = labelLayout.marginTopPx
            // Assigning layoutParams back makes the view request a new layout, so the changed
            // margins take effect.
            binding.titleText.layoutParams = titleLayoutParams
        }
        applyLabelPosition(labelLayout.position)
    }

    private fun applyLabelPosition(position: LabelLayout.LabelPosition) {
        // A separate cast is needed because the constraint fields exist only on
        // ConstraintLayout.LayoutParams.
        val titleLayoutParams = binding.titleText.layoutParams as? ConstraintLayout.LayoutParams
        if (titleLayoutParams == null) {
            val message = "Unable to update LayoutParams since the class is not matching: ${binding.titleText.layoutParams}"
            Timber.d(message)
        } else {
            // Each branch sets all three constraints, clearing those left by an earlier position,
            // so a reused holder never mixes two placements.
            when (position) {
                LabelLayout.LabelPosition.ABOVE_BANNER -> {
                    titleLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    // Ties the label's bottom to the top of the banner view's id.
                    titleLayoutParams.bottomToTop = R.id.image_gallery_ad_banner_view
                    titleLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                }

                LabelLayout.LabelPosition.CENTER -> {
                    // Constraining both top and bottom to the parent centers the label vertically.
                    titleLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    titleLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    titleLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }

                LabelLayout.LabelPosition.TOP -> {
                    titleLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    titleLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    titleLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            binding.titleText.layoutParams = titleLayoutParams
        }
    }

    private fun subscribeToBackgroundColor() {
        viewModel.backgroundColorResIdObservable
            .subscribe(::setBackgroundColor, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToAdVisibility() {
        viewModel.isAdViewVisibleObservable
            .subscribe({ isVisible ->
                binding.adBanner.visibility = if (isVisible) View.VISIBLE else View.GONE
            }, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToLabelLayout() {
        viewModel.labelLayoutObservable
            .subscribe(::setLabelLayout, Timber::e)
            .addTo(disposables)
    }

    /**
     * Pixel margins and a position that setLabelLayout applies to the title label.
     */
    data class LabelLayout(
        val marginBottomPx: Int,
        val marginTopPx: Int,
        val position: LabelPosition,
    ) {
        /**
         * The position of the label:
         * - [ABOVE_BANNER] places the label just above the banner (bottom constrained to top of banner).
         * - [CENTER] centers the label vertically in its parent.
         * - [TOP] aligns the top of the label with the top of its parent.
         */
        enum class LabelPosition {
            ABOVE_BANNER,
            CENTER,
            TOP,
        }
    }
}
