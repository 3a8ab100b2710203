/*
 * Full-size end-of-video overlay with a replay control and an optional call button, drawn over a
 * blurred snapshot of the player. It starts hidden. As a CreativeProgressListener,
 * applyBlurredBackground blurs the BitmapProvider's bitmap on the calling thread, then posts the
 * show and the background update to the main thread. It hides again on any progress report or a
 * replay tap. Taps go to ActionListener: onPrimary for replay, onSecondary for the call button.
 */
package ad.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.model.CreativeProgressListener
import ch.blick.news.fr.R
import databinding.TeadsPlayerEndscreenBinding
import kotlin.math.roundToInt
import visibility.ViewVisibilityUtils
import tv.melsadex.sdk.core.model.VideoAsset
import app.sdk.util.MainThreadRunner
import kotlin.jvm.JvmOverloads

/**
 * The constructor needs a bitmap provider, settings and a listener with no defaults, so the view
 * can only be built in code, not inflated from layout XML.
 */
@SuppressLint("ViewConstructor")
class MelsadexEndscreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val playerBitmap: BitmapProvider,
    val settings: VideoAsset.Settings.EndscreenSettings,
    actionListener: ActionListener,
) :
    FrameLayout(context, attrs, defStyleAttr),
    CreativeProgressListener  {
    interface BitmapProvider {
        val bitmap:Bitmap?
    }
    interface ActionListener {
        fun onPrimary()
        fun onSecondary()
    }

    /**
     * Inflating with attachToParent set to true makes the layout's views direct children of this
     * FrameLayout.
     */
    private val binding: TeadsPlayerEndscreenBinding =
        TeadsPlayerEndscreenBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        ViewVisibilityUtils.hide(this)
        binding.root.setOnClickListener { /* avoid user interaction along the endscreen.*/ }

        // If settings.b() is null, or its a() value is null, the call button and its label are
        // both hidden and no click handler is set; otherwise bindCallButton wires them.
        if (settings.b()?.a() == null) {
            ViewVisibilityUtils.hide(binding.melsadexEndscreenCallButton)
            ViewVisibilityUtils.hide(binding.melsadexEndcsreenCallButtonLabel)
        } else {
            bindCallButton(
                settings.b(),
                actionListener
            )
        }
        binding.melsadexEndscreenReplayLabel.setText(settings.d())
        // Replay reports onPrimary first and then hides the overlay, posting the hide only if the
        // view is not already GONE.
        binding.melsadexEndscreenReplay.setOnClickListener { actionListener.onPrimary(); hideIfVisible() }
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    /**
     * A null or unmatched type falls back to the more-info icon, the same one LEARN_MORE gets.
     */
    private fun iconResIdFor(type: String?): Int {
        return when (type) {
            VideoAsset.Settings.a_2.BOOK_NOW.a() -> R.drawable.melsadex_platform_book
            VideoAsset.Settings.a_2.CONTACT_US.a() -> R.drawable.melsadex_platform_contact
            VideoAsset.Settings.a_2.LEARN_MORE.a() -> R.drawable.melsadex_platform_more_info
            VideoAsset.Settings.a_2.REPLAY.a() -> R.drawable.melsadex_platform_replay
            VideoAsset.Settings.a_2.SHOP_NOW.a() -> R.drawable.melsadex_platform_shop
            VideoAsset.Settings.a_2.SIGN_UP.a() -> R.drawable.melsadex_platform_signup
            VideoAsset.Settings.a_2.DOWNLOAD.a() -> R.drawable.melsadex_platform_download

            else -> R.drawable.melsadex_platform_more_info
        }
    }

    /**
     * If the provider yields no bitmap, the overlay is still shown, but its background is left
     * unchanged. Otherwise the background view takes the blurred bitmap's pixel height.
     */
    override fun applyBlurredBackground() {
        val overlayBitmap = blurBitmap(context, playerBitmap.bitmap)

        MainThreadRunner.runOnMainThread {
            ViewVisibilityUtils.show(this)
            overlayBitmap?.let { notNullBitmap ->
                val binder = binding.melsadexPlayerBackground
                binder.background = BitmapDrawable(binder.context.resources, notNullBitmap)
                binder.layoutParams.height = notNullBitmap.height
                binder.requestLayout()
            }
        }
    }

    /**
     * Returns null for null input. With scale 1.0, a 640x360 image is copied at 640x360, and
     * outputBitmap starts as a copy of it that the blur overwrites. A new RenderScript context is
     * created on each call. U8_4 expects four 8-bit channels per pixel, and ScriptIntrinsicBlur
     * accepts radii only above 0 and up to 25, so 20 is in range.
     */
    private fun blurBitmap(context: Context, image: Bitmap?): Bitmap? {
        return image?.let { notNullImage ->
            val scale = 1.0f
            val radius = 20f

            val width = (image.width * scale).roundToInt()
            val height = (image.height * scale).roundToInt()

            val inputBitmap = Bitmap.createScaledBitmap(notNullImage, width, height, false)
            val outputBitmap = Bitmap.createBitmap(inputBitmap)

            val renderScript = RenderScript.create(context)
            val blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            val inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap)
            val outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap)
            blur.setRadius(radius)
            blur.setInput(inputAllocation)
            blur.forEach(outputAllocation)

            // The result must be copied back before the allocations are destroyed. Destroying the
            // script and the context afterwards frees their native resources on every call.
            outputAllocation.copyTo(outputBitmap)
            inputAllocation.destroy()
            outputAllocation.destroy()
            blur.destroy()
            renderScript.destroy()

            outputBitmap
        }
    }

    /**
     * Unlike replay, a call-button tap only reports onSecondary and leaves the overlay visible.
     */
    private fun bindCallButton(
        callButton: VideoAsset.Settings.CallButton?,
        actionListener: ActionListener
    ) {
        binding.melsadexEndcsreenCallButtonLabel.text = callButton?.a()
        binding.melsadexEndscreenCallButton.setOnClickListener {
            actionListener.onSecondary()
        }
        binding.melsadexEndscreenCallButton.setImageResource(iconResIdFor(callButton?.b()))
    }

    /**
     * Visibility is read on the calling thread, but the hide is posted through MainThreadRunner.
     */
    private fun hideIfVisible() {
        if (this.visibility != GONE) {
            MainThreadRunner.runOnMainThread {
                ViewVisibilityUtils.hide(this)
            }
        }
    }

    /**
     * Every progress report hides the overlay unless it is already GONE.
     */
    override fun onProgress(progressInMilliseconds: Long) {
        hideIfVisible()
    }
}
