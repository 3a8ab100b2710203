/*
 * App bar scrolling-view behaviour whose header always overlaps the scrolling child, so the
 * content lies partly beneath the header.
 */
package ch.blick.news.news.ui.immersive.behaviour

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

@Suppress("UNUSED")
class ImmersiveScrollingViewBehaviour @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppBarLayout.ScrollingViewBehavior(context, attrs) {

    // Always switched on for this behaviour.
    override fun shouldHeaderOverlapScrollingChild(): Boolean = true
}
