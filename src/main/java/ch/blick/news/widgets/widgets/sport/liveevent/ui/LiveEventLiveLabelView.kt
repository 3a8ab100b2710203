/*
 * Header label view that inflates its layout into itself and shows the live status string. Its
 * default attribute values come from a fixed style resource.
 */
package ch.blick.news.widgets.widgets.sport.liveevent.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ch.blick.news.fr.R
import databinding.LiveEventHeaderLiveLabelBinding
import textutils.setTextResource

class LiveEventLiveLabelView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0, R.style.LiveEventLiveLabelStyle) {
    private val binding = LiveEventHeaderLiveLabelBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        binding.daltaTixEventHeaderLabelText.setTextResource(R.string.sport_status_live)
    }
}
