/*
 * Downloads a bitmap from the given URL and, once both the bitmap and a parent ViewGroup are
 * known, inserts a BackgroundImageView holding it behind that parent's other children. The
 * download starts in the constructor, and both attachTo and the download callback try to attach,
 * so attachment happens on whichever of the two comes second. Errors from the download or from
 * attaching go to the optional ScriptCallback. release recycles the bitmap, detaches the view and
 * forgets the parent.
 */
package app.backgroundimage

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import app.sdk.util.MainThreadRunner
import tv.melsadex.sdk.utils.ViewUtils
import tv.melsadex.sdk.utils.imageManager.ImageDownloader

class BackgroundImageLoader(private val listener: ScriptCallback?, imageUrl: String, imageDownloader: ImageDownloader) :
    ImageDownloader.ImageDownloaderCallback {
    private var bitmap: Bitmap? = null
    private var backgroundView: BackgroundImageView? = null
    /**
     * Held weakly so this loader does not keep the view hierarchy alive; if the parent is
     * collected, attachment is skipped.
     */
    private var parentRef: WeakReference<ViewGroup?> = WeakReference<ViewGroup?>(null)
    private val parentLocation: IntArray = IntArray(2)

    init {
        imageDownloader.getBitmap(imageUrl, this)
    }

    private fun attachBackgroundView() {
        val playerGroupViewGroup: ViewGroup? = parentRef.get()
        if (playerGroupViewGroup != null && bitmap != null) {
            MainThreadRunner.runOnMainThread {
                try {
                    backgroundView = BackgroundImageView(playerGroupViewGroup!!.getContext())
                    backgroundView!!.setImageBackground(bitmap)

                    // Index 0 places the image behind every existing child.
                    playerGroupViewGroup!!.addView(backgroundView, 0)
                    playerGroupViewGroup!!.requestLayout()

                    val scrollParentView: View? = ViewUtils.getFirstScrollableParent(backgroundView)
                    if (scrollParentView != null) {
                        scrollParentView.getLocationOnScreen(parentLocation)
                        // Index 1 is the on-screen y, which the view uses as the top it measures
                        // its scroll offset from.
                        backgroundView!!.setParentTop(parentLocation.get(1))
                    }
                } catch (e: Exception) {
                    if (listener != null) {
                        listener.onScriptError(e)
                    }
                }
            }
        }
    }

    fun release() {
        if (backgroundView != null) {
            // The bitmap is recycled before removal, so this view must not be drawn again
            // afterwards.
            backgroundView!!.recycleBitmap()

            val parentView = backgroundView!!.getParent()
            if (parentView is ViewGroup) {
                parentView.removeView(backgroundView)
            }
        }
        parentRef.clear()
        backgroundView = null
    }

    fun attachTo(viewGroup: ViewGroup) {
        this.parentRef = WeakReference<ViewGroup?>(viewGroup)
        attachBackgroundView()
    }

    override fun imageDownloaded(bitmap: Bitmap) {
        this.bitmap = bitmap
        attachBackgroundView()
    }

    override fun onError(e: Exception) {
        if (listener != null) {
            listener.onScriptError(e)
        }
    }

    companion object BackgroundImageLoaderCompanion
}
