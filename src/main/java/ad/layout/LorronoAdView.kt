/*
 * Shows a banner ad with a text label, positioned inside a ConstraintLayout. bind casts the
 * controller to AdLayoutPresenter, sets the root's minimum height, then subscribes to two
 * presenter streams. Layout emissions move and show or hide the banner and label through their
 * layout params. Action emissions add targeting keywords to the banner and start a load. Both
 * subscriptions share one CompositeDisposable, which reload disposes before clearing the banner's
 * children and listener.
 */
package ad.layout

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ch.blick.news.fr.R
import ch.valneza.ringieradsdk.external.ads.banner.LorronoAdBannerView
import ch.valneza.ringieradsdk.external.error.LorronoAdError
import app.databinding.LorronoAdBannerBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.extensions.addTo
import timber.log.Timber
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class LorronoAdView(private val binding: LorronoAdBannerBinding) : WidgetViewHolder(binding.root), Reloadable {

    /**
     * Assigned only in bind; reading it earlier, including from the load listener, throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: AdLayoutPresenter

    /**
     * Only a successful load is forwarded to the presenter; both failure callbacks just log, one
     * at error level and one at debug level.
     */
    private fun createLoadListener(): ch.valneza.ringieradsdk.external.ads.banner.AdBanner.LoadListener =
        object : ch.valneza.ringieradsdk.external.ads.banner.AdBanner.LoadListener {
            override fun onAdLoaded(lorronoAdBannerView: LorronoAdBannerView) {
                Timber.d("LorronoAdBanner: loaded")
                viewModel.onAdLoaded()
            }

            override fun adFailed(error: LorronoAdError, willWaterfall: Boolean, willRefresh: Boolean) {
                Timber.e("LorronoAdBanner: failed with error: $error, willWaterfall: $willWaterfall, willRefresh: $willRefresh")
            }

            override fun onAdFailedQuietly(error: LorronoAdError, willWaterfall: Boolean, willRefresh: Boolean) {
                Timber.d("LorronoAdBanner: error: $error, willWaterfall: $willWaterfall, willRefresh: $willRefresh")
            }
        }

    /**
     * Target placement and visibility for the banner and label, emitted by the presenter's layout
     * stream and applied by setLayout.
     */
    data class Layout(
        val adBanner: AdBanner,
        val label: Label
    ) {
        data class Label(
            val isVisible: Boolean,
            val marginTopPx: Int,
            val position: LabelPosition?
        ) {
            enum class LabelPosition {
                CENTER,
                TOP
            }
        }

        data class AdBanner(
            val isVisible: Boolean,
            val marginTopPx: Int,
            val position: AdBannerPosition?
        ) {
            enum class AdBannerPosition {
                BELOW_LABEL,
                CENTER
            }
        }
    }

    // Bottom constraint of the label: the parent centers it, unset keeps it at the top.
    private fun mapLabelPosition(position: Layout.Label.LabelPosition?): Int? = when (position) {
        null -> null
        Layout.Label.LabelPosition.CENTER -> ConstraintSet.PARENT_ID
        Layout.Label.LabelPosition.TOP -> ConstraintSet.UNSET
    }

    private fun handleViewModelAction(action: AdAction) {
        // Any AdAction subtype other than LoadAdAction is ignored.
        when (action) {
            is LoadAdAction -> {
                loadAd(action.channel, action.placement, action.currentTargetingKeywordsMap, action.currentTargetingKeywordsListMap)
            }
        }
    }

    /**
     * Keywords are added before the request is sent; the banner's loadAd takes placement first,
     * then channel.
     */
    private fun loadAd(channel: String, placement: String, keywordsMap: Map<String, String>, keywordsListMap: Map<String, List<String>>) {
        val banner = binding.adBannerView
        banner.addKeywords(keywordsMap)
        banner.addKeywordsWithList(keywordsListMap)
        banner.loadAd(placement, channel)
        banner.adBannerLoadListener = createLoadListener()
    }

    private fun setAdBannerLayout(layout: Layout.AdBanner) {
        binding.adBannerView.apply {
            (layoutParams as? ConstraintLayout.LayoutParams).let { lp ->
                if (lp == null) Timber.d("Unable to update LayoutParams since the class is not matching: $layoutParams")
                else {
                    lp.topMargin = layout.marginTopPx
                    // Each branch clears the other top constraint, so the banner is never tied to
                    // both the label and the parent. A null position keeps the existing anchor,
                    // but the top margin still changes.
                    when (layout.position) {
                        Layout.AdBanner.AdBannerPosition.BELOW_LABEL -> {
                            lp.topToBottom = R.id.lorrono_ad_label_txt
                            lp.topToTop = ConstraintSet.UNSET
                        }
                        Layout.AdBanner.AdBannerPosition.CENTER -> {
                            lp.topToTop = ConstraintSet.PARENT_ID
                            lp.topToBottom = ConstraintSet.UNSET
                        }
                        else -> {}
                    }
                    // Assigning layoutParams back makes the view request a layout with the changed
                    // constraints.
                    layoutParams = lp
                }
            }

            visibility = if (layout.isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setLabelLayout(layout: Layout.Label) {
        binding.labelText.apply {
            (layoutParams as? ConstraintLayout.LayoutParams).let {
                if (it == null) Timber.d("Unable to update LayoutParams since the class is not matching: $layoutParams")
                else {
                    // Only a non-null position changes bottomToBottom, while the top margin is
                    // applied in every case.
                    mapLabelPosition(layout.position)?.let { position -> it.bottomToBottom = position }
                    it.topMargin = layout.marginTopPx
                    layoutParams = it
                }
            }

            visibility = if (layout.isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setLayout(layout: Layout) {
        setAdBannerLayout(layout.adBanner)
        setLabelLayout(layout.label)
    }

    /**
     * Once reload disposes it, any subscription added to it later is disposed at once.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private fun subscribeLayout() {
        // An error ends this stream and is only logged, so later layout changes are no longer
        // applied.
        viewModel.observeLayout()
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeViewModelActions() {
        viewModel.getObservableActions()
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    override fun bind(viewModel: WidgetController) {
        // Throws ClassCastException for any other controller type.
        this.viewModel = viewModel as AdLayoutPresenter

        binding.rootLayout.apply {
            // The root keeps at least the presenter's height whether or not the banner has
            // content.
            minHeight = this@LorronoAdView.viewModel.heightPx
        }

        subscribeLayout()
        subscribeViewModelActions()

        this.viewModel.onAdTapped()
    }

    override fun reload() {
        // Disposing first stops layout and load actions from reaching the banner while it is
        // cleared. Nulling the listener keeps late load callbacks from reaching the presenter.
        disposables.dispose()
        binding.adBannerView.apply {
            removeAllViews()
            isActivated = false
            removeAllViewsInLayout()
            adBannerLoadListener = null
        }
    }
}
