/*
 * Renders a video duration text with an optional play icon drawn to its left; setLayout applies
 * text and icon together, while setPlayIconVisible changes only the icon.
 */
package ch.blick.news.blickUiComponents.videoDurationLabel

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.DrawableRes
import ch.blick.news.fr.R

@SuppressLint("AppCompatCustomView")
class VideoDurationLabelTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TextView(context, attrs, 0, R.style.VideoDurationLabelTextStyle) {

    data class Layout(
        val isPlayIconVisible: Boolean, val text: String
    )

    companion object {
        private fun TextView.setLeftDrawable(@DrawableRes drawableLeftResId: Int) {
            setCompoundDrawablesWithIntrinsicBounds(drawableLeftResId, 0, 0, 0)
        }
    }

    fun setLayout(layout: Layout?) {
        text = layout?.text
        // A null layout clears the text and hides the icon.
        setPlayIconVisible(isVisible = layout?.isPlayIconVisible ?: false)
    }

    fun setPlayIconVisible(isVisible: Boolean) {
        // Resource id 0 sets no drawable, so hiding removes the icon.
        val playIcon = when (isVisible) {
            true -> R.drawable.video_duration_label_ic_play_solid
            else -> 0
        }
        setLeftDrawable(playIcon)
    }
}
