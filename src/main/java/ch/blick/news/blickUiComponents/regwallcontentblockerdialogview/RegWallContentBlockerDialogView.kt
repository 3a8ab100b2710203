package ch.blick.news.blickUiComponents.regwallcontentblockerdialogview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.commenting.view.RegWallContentBlockerDialogViewBinding
import app.extensions.setThrottledClickListener
import ch.blick.news.fr.R

/**
 * Content blocker dialog; defStyleRes defaults to its container style so a plain XML use still
 * gets it.
 */
class RegWallContentBlockerDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.RegWallContentBlockerDialogViewContainerStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: RegWallContentBlockerDialogViewBinding =
        RegWallContentBlockerDialogViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnLoginButtonTextClickListener(onClickListener: View.OnClickListener) {
        // Throttled so rapid taps on the login button do not trigger the listener repeatedly.
        binding.regWallContentBlockerDialogViewButton.setThrottledClickListener(onClickListener = onClickListener)
    }
}
