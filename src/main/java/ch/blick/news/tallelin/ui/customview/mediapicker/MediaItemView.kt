/*
 * Frame layout for one picked media item. It inflates a shapeable image with an action button,
 * shows a thumbnail for a given Uri and passes button clicks to a throttled listener. Callers set
 * the image and the cancel listener after construction.
 */
package ch.blick.news.tallelin.ui.customview.mediapicker

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ch.blick.news.fr.R
import app.extensions.setThrottledFunctionClickListener
import media.thumbnail.ShapeableImageBinding
import media.thumbnail.ThumbnailLoader

internal class MediaItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.TallelinMediaItemStyle,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding: ShapeableImageBinding

    init {
        binding = ShapeableImageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setImageUri(imageUri: Uri) {
        // loadThumbnail is an extension declared in ThumbnailLoader, so with brings it into scope.
        with(ThumbnailLoader) { binding.shapeImageView.loadThumbnail(imageUri, 108, 108) }
    }

    fun setOnCancelButtonClickListener(clickListener: View.OnClickListener?) {
        binding.actionButton.setThrottledFunctionClickListener(onClickListener = { clickListener?.onClick(it) })
    }
}
