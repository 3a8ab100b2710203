/*
 * Inflates the live_button layout into this LinearLayout through data binding and keeps the
 * binding, so that a change to the button's activated state is copied onto its thumbnail image and
 * caption label.
 */
package ch.blick.news.seldato.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import app.databinding3.ThumbnailBindingBase as ThumbnailBinding
import androidx.databinding.DataBindingUtil
import ch.blick.news.fr.R

import kotlin.jvm.JvmOverloads

/**
 * Button whose inflated child views follow its activated state.
 */
class LiveButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    private val binding: ThumbnailBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this with attachToRoot true adds the inflated views as children of the button
        // itself.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.live_button,
                this,
                true
        )
    }

    /**
     * After the framework update, the image and label are set explicitly so that both match the
     * value passed here.
     */
    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        binding.thumbnailImage.isActivated = activated
        binding.captionLabel.isActivated = activated
    }
}
