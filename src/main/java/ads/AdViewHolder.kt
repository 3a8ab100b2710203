/*
 * Holds an ad view inside a row's container and passes the row's attach, detach and recycle
 * callbacks on to it. Until bindAd has run, the reference is null and these callbacks do nothing.
 */
package ads

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import ad.layout.LorronoAdView
import app.databinding2.FrameBinding
import app.commenting.ui2.BaseCommentingViewHolder as ScreenViewHolder

class AdViewHolder(
    private val binding: FrameBinding
) : ScreenViewHolder(binding.root) {

    /**
     * Declared lateinit, so reading it before it is assigned throws.
     */
    lateinit var viewModel: LorronoAdItem
    private var lorronoAdView: LorronoAdView? = null

    override fun onAttached() {
        lorronoAdView?.onStart()
    }

    override fun onDetached() {
        lorronoAdView?.onStop()
    }

    override fun onRecycled() {
        lorronoAdView?.onRecycled()
    }

    fun getAdContainer(): ViewGroup = binding.container

    fun bindAd(lorronoAdView: LorronoAdView) {
        getAdContainer().apply {
            // Clearing first keeps a single ad in the container when the holder is bound again.
            this.removeAllViews()
            this@AdViewHolder.lorronoAdView = lorronoAdView
            addView(
                lorronoAdView.itemView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            )
        }
    }

}
