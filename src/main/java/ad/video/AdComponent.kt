/*
 * Base class for components that show a video asset in a MediaView and pass playback events to
 * registered CreativeProgressListener objects. Subclasses supply render and release2, and
 * notifyProgress and notifyStart call every listener in the order it was added; no code here
 * removes a listener.
 */
package ad.video

import adcore.AdCore
import android.content.Context
import app.model.CreativeProgressListener
import app.perflog.Loggers
import tv.melsadex.sdk.core.components.AssetComponent
import tv.melsadex.sdk.core.model.VideoAsset
import tv.melsadex.sdk.renderer.MediaView

abstract class AdComponent(
    val videoAsset: VideoAsset,
    val adCoreInput: AdCore,
    val context: Context,
    val loggers: Loggers,
) : AssetComponent(videoAsset, adCoreInput) {
    private val creativeProgressListeners = mutableListOf<CreativeProgressListener>()

    fun addCreativeProgressListener(creativeProgressListener: CreativeProgressListener) {
        creativeProgressListeners.add(creativeProgressListener)
    }


    open fun attachMediaView(mediaView: MediaView) {
        super.attach(mediaView)
        // Children left from an earlier render are cleared, so render always starts with an empty
        // view.
        mediaView.removeAllViews()
        render(mediaView)
    }

    abstract fun render(mediaView: MediaView)


    fun notifyProgress(progressMillis: Long) {
        creativeProgressListeners.forEach { it.onProgress(progressMillis) }
    }

    abstract fun release2()

    fun getDuration(): Float {
        return videoAsset.g()
    }


    fun notifyStart() {
        creativeProgressListeners.forEach { it.applyBlurredBackground() }
    }

    companion object
}
