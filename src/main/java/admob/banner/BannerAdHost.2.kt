package admob.banner

import android.view.View
import ch.valneza.ringieradsdk.external.ads.banner.AdBanner
import ch.valneza.ringieradsdk.external.models.LorronoAdBannerDebugInfo
import ch.valneza.ringieradsdk.internal.data.entities.models.AdParameters

/**
 * Contract between a banner view and one ad network; implementations report the end of each load
 * through Listener.
 */
internal interface BannerAdHost {
  fun loadAd()
  fun onDestroy()
  fun onPause()
  fun onResume()
  fun setExternalListener(externalListener: AdBanner.LoadListener?)
  fun setListener(listener: Listener?)
  fun setParameters(adParameters: AdParameters)

  val debugInfo: LorronoAdBannerDebugInfo?
  val view: View?

  interface Listener {
    fun onEvent()
  }
}
