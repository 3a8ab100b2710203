/*
 * Drives a close button's countdown from playback progress. Each progress callback is posted to
 * the main thread. There the text shows the whole seconds left until progress passes the
 * threshold, and then the button is shown and the text hidden.
 */
package ad.components

import android.view.View
import android.widget.TextView
import app.model.ProgressListener
import app.sdk.util.MainThreadRunner
import melsadex.render.hideView
import melsadex.render.showView

internal class CloseButtonCountdown(
    private val closeButton: View,
    private val countdownText: TextView,
    private val thresholdSec: Long?
) : ProgressListener {
    /**
     * A null threshold counts as zero, so any positive progress reveals the button.
     */
    private val thresholdMillis = (thresholdSec ?: 0L) * 1000

    init {
        countdownText.text = thresholdSec.toString()
    }

    override fun onStart() {
    }
    private fun renderRemaining(updatedProgressMillis: Long) {
        // Both terms are floored to whole seconds, so a 5 s threshold at 2300 ms progress shows 5
        // - 2 = 3.
        val remainingSec = (thresholdMillis / 1000) - (updatedProgressMillis / 1000)
        countdownText.text = remainingSec.toString()
    }
    override fun onProgress(progressInMilliseconds: Long) {
        MainThreadRunner.launchCoroutine {
            if (closeButton.visibility != View.VISIBLE && progressInMilliseconds > thresholdMillis) {
                closeButton.showView()
                countdownText.hideView()
            } else {
                renderRemaining(progressInMilliseconds)
            }
        }
    }
}
