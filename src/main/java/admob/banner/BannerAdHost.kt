/*
 * Declares what a banner ad holder offers: lifecycle callbacks, loading with parameters, its view,
 * debug info, and two separate listener hooks, one being a single-method fun interface.
 */
package admob.banner

import android.view.View
import ch.valneza.ringieradsdk.external.ads.banner.AdBanner
import ch.valneza.ringieradsdk.external.models.LorronoAdBannerDebugInfo
import ch.valneza.ringieradsdk.internal.data.entities.models.AdParameters

interface BannerAdHost {
  /**
   * Lifecycle
   */
  fun onResume()
  fun onPause()
  fun onDestroy()

  fun loadAd()
  fun setParameters(adParameters: AdParameters)
  fun getView(): View?
  fun setListener(listener: Listener?)
  fun getDebugInfo(): LorronoAdBannerDebugInfo?
  fun setExternalListener(listener: AdBanner.LoadListener?)

  fun interface Listener {
    fun onEvent()
  }
}
