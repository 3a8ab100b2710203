package evremex

import app.databinding.FrameContainerBinding
import extensions.addTo
import tv.melsadex.sdk.AdOpportunityTrackerView
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.AdRatio
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.InReadAdPlacement
import tv.melsadex.sdk.InReadAdViewListener
import tv.melsadex.sdk.MelsadexSDK
import tv.melsadex.sdk.renderer.InReadAdView
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class EvreMexViewHolder(private val binding: FrameContainerBinding) : WidgetViewHolder(binding.root) {

    override lateinit var viewModel: EvreMexViewModel
    private var adView: InReadAdView? = null
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    override fun bind(viewModel: WidgetController) {
        // Throws if the holder is bound to any other controller type.
        viewModel as EvreMexViewModel
        this.viewModel = viewModel

        viewModel.actions
            .subscribe(
                { handleViewModelAction(it) },
                { timber.log.Timber.e(it) }
            )
            .addTo(disposables)

        // Subscribe first so the LoadAdAction from the lookup is not emitted before anyone
        // listens.
        viewModel.observePlacementId()
    }

    private fun clearAdView() {
        // Disposing the action subscription here means a holder stops reacting after a clear until
        // bind runs again.
        disposables.clear()
        // Frees the ad's resources before the reference and its views are dropped.
        adView?.clean()
        adView = null
        binding.frameContainer.removeAllViews()
    }

    private fun createPlacementSettings(isLoggingEnabled: Boolean): AdPlacementSettings {
        return AdPlacementSettings.Builder().apply {
            if (isLoggingEnabled) {
                enableDebug()
            }
        }.build()
    }

    private fun createRequestSettings(slotUrl: String): AdRequestSettings {
        return AdRequestSettings.Builder().apply {
            pageSlotUrl(slotUrl)
        }.build()
    }

    private fun createAdListener(): InReadAdViewListener {
        return object : InReadAdViewListener {
            override fun onAdReceived(ad: InReadAdView, adRatio: AdRatio) {
                // Kept so a later clear can release this ad.
                adView = ad
                binding.frameContainer.addView(ad)
            }

            override fun onAdRatioUpdate(adRatio: AdRatio) {

            }

            override fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) {
                // The tracker view shares the container with the ad and is removed with it on
                // clear.
                binding.frameContainer.addView(trackerView)
            }

            override fun onAdError(code: Int, description: String) {
                viewModel.logAdError(code, description)
            }

            override fun onFailToReceiveAd(failReason: String) {
                viewModel.logLoadFailure(failReason)
            }
        }
    }

    private fun createPlacement(placementId: Int, placementSettings: AdPlacementSettings): InReadAdPlacement {
        return MelsadexSDK.createInReadPlacement(binding.root.context, placementId, placementSettings)
    }

    private fun handleViewModelAction(action: LorronoAdMelsadexViewModelAction) {
        when (action) {
            is ClearAdAction -> clearAdView()
            is LoadAdAction -> requestAd2(action.isLoggingEnabled, action.placementId, action.slotUrl)
        }
    }

    private fun requestAd2(isLoggingEnabled: Boolean, placementId: Int, slotUrl: String) {
        val placementSettings = createPlacementSettings(isLoggingEnabled)
        // A new placement is built for every load request; none are reused.
        val placement = createPlacement(placementId, placementSettings)
        val requestSettings = createRequestSettings(slotUrl)
        val adListener = createAdListener()

        placement.requestAd(requestSettings, adListener)
    }
}
