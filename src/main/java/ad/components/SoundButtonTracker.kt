/*
 * Hides a sound button when playback starts and shows it again on the main thread once progress
 * passes the threshold in milliseconds. A null threshold counts as zero.
 */
package ad.components

import android.view.View
import app.model.ProgressListener
import app.sdk.util.MainThreadRunner
import melsadex.render.hideView
import melsadex.render.showView

internal class SoundButtonTracker(private val componentView: View, thresholdSec: Long?) : ProgressListener {
    private val thresholdMillis = (thresholdSec ?: 0L) * 1000

    override fun onStart() {
        MainThreadRunner.launchCoroutine { componentView.hideView() }
    }

    override fun onProgress(progressInMilliseconds: Long) {
        if (componentView.visibility != View.VISIBLE && progressInMilliseconds > thresholdMillis) {
            MainThreadRunner.launchCoroutine {
                componentView.showView()
            }
        }
    }
}
