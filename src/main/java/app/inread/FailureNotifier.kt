/*
 * Runnable that tells an in-read ad listener, when run, that its request failed.
 */
package app.inread

import tv.melsadex.sdk.InReadAdBaseListener

internal class FailureNotifier(
    private val adBaseListener: InReadAdBaseListener<*>,
    private val failureReason: String,
) : Runnable {
    override fun run() {
        adBaseListener.onFailToReceiveAd(failureReason)
    }
}
