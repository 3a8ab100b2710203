/*
 * Contract for an ad SDK: take member, ID and Prebid settings, notify listeners via onReady.
 */
package ads.init

interface AdSdkController {

  interface Listener {
    fun onReady()
  }

  fun configure(
    xandrMemberId: Int,
    lorvemexId: String,
    prebidServerUrl: String,
    prebidTestMode: Boolean
  )
  fun addListener(listener: Listener)
  fun removeListener(listener: Listener)
  fun start()
}
