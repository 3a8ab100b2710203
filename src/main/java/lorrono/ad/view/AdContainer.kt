/*
 * Hosts one LorronoAdView in a frame layout and forwards pause, resume and destroy to its onStop,
 * onStart and onRecycled. Each forward does nothing until setLorronoAdView has stored a view.
 */
package lorrono.ad.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import ad.layout.LorronoAdView
import app.widget4.Reloadable

class AdContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Reloadable {

    private var viewModel: AdViewModelWrapper? = null
    private var adView: LorronoAdView? = null

    override fun reload() {
        // Only the reference is cleared and the child view stays attached, so later lifecycle
        // calls do nothing until a new view is set.
        adView = null
    }

    fun pause() {
        adView?.onStop()
    }

    fun resume() {
        adView?.onStart()
    }

    fun destroy() {
        adView?.onRecycled()
    }

    fun setLorronoAdView(lorronoAdView: LorronoAdView) {
        removeAllViews()
        adView = lorronoAdView
        addView(
            lorronoAdView.itemView, LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )
        )
    }

    fun setViewModel(viewModel: AdViewModelWrapper) {
        this.viewModel = viewModel
    }
}
