package elnobex

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import app.ads.LorronoAds
import app.ads.logging.AdLogger
import app.ads.sdk.LorronoAdSdk
import app.debug.sheet.DebugInfoBottomSheet
import app.util2.dpToPx
import app.util2.dpToPxInt

import ch.blick.news.fr.R
import ch.valneza.ringieradsdk.external.ads.banner.LorronoAdBannerView
import ch.valneza.ringieradsdk.external.models.LorronoAdBannerDebugInfo

import java.lang.ref.WeakReference

class AdDebugManager : AdBannerDebugHandler {

    /**
     *
     * Show debug icon, attaching the additional params to the banner's debug info
     *
     * @param adBannerView the ad banner view
     * @param context context used for the debug icon
     * @param additionalParams map of the additional params
     */
    override fun addDebugOverlay(adBannerView: LorronoAdBannerView?, context: Context, additionalParams: Map<String, String?>?) {
        // Without ad consent no debug icon is added.
        if (!LorronoAds.hasConsent()) {
            return
        }
        val weakContext = WeakReference(context)
        adBannerView?.apply {
            // Falls back to the SDK context when the weak reference is cleared; if both are null
            // the !! throws.
            val ctx: Context = (weakContext.get()
                ?: LorronoAdSdk.context)!!

                    // Writes additionalParams onto the banner's own debug info object, so the icon
                    // shows them.
                    adBannerView.debugInfo.apply {
                        this.additionalParams = additionalParams
                    }.let {
                        addView(createDebugIcon(ctx, it))
                    }
        }

    }

    /**
     * Show debug icon
     *
     * @param adBannerView the ad banner view
     * @param lorronoAdBannerDebugInfo pass [LorronoAdBannerDebugInfo] object for displaying detailed debug info when icon is clicked
     */
    override fun addDebugIcon(adBannerView: LorronoAdBannerView?, lorronoAdBannerDebugInfo: LorronoAdBannerDebugInfo) {
        // Same consent check as addDebugOverlay: no consent, no icon.
        if (!LorronoAds.hasConsent()) {
            return
        }
        val weakContext = WeakReference(adBannerView?.context)
        adBannerView?.apply {
            val ctx: Context = (weakContext.get()
                ?: LorronoAdSdk.context)!!

                    adBannerView.addView(createDebugIcon(ctx, lorronoAdBannerDebugInfo))
        }
    }

    fun createDebugIcon(context: Context, lorronoAdBannerDebugInfo: LorronoAdBannerDebugInfo): ImageView {
        val weakContext = WeakReference(context)

        return ImageView(weakContext.get()).apply {
            setImageResource(R.drawable.lorrono_ad_sdk_ic_baseline_help_24)
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Puts the icon at the end edge, centred vertically, 12dp in from the edge.
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                weakContext.get()?.let {
                    marginEnd = it.dpToPxInt(12f)
                    weakContext.get()?.let {
                        elevation = it.dpToPx(1f)
                    }
                }
            }
            setOnClickListener {
                // The debug info screen can only be shown from a UI context
                WeakReference(weakContext.get() as? FragmentActivity).get()?.let {
                    // The debug info is serialized when the icon is clicked, so later changes to
                    // it are shown too.
                    DebugInfoBottomSheet.newInstance(LorronoAdSdk.getGson().toJson(lorronoAdBannerDebugInfo))
                        .show(it.supportFragmentManager, null)
                } ?: run {
                    AdLogger.verbose("LorronoAdDebugManager: Failed to open debug info screen. It seems that the provided context is not a UI context")
                }
            }
        }
    }

}
