package app.util2

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * View tree helpers for the ad banners.
 */
object AdBannerViewUtils {

    /**
     * The view itself when it is a WebView, otherwise the first WebView found depth first among
     * its children; null when there is none.
     */
    fun findWebView(view: View?): WebView? {
        if (view is WebView) return view
        val group = view as? ViewGroup ?: return null
        for (index in 0 until group.childCount) {
            findWebView(group.getChildAt(index))?.let { return it }
        }
        return null
    }

    /**
     * The nearest ancestor that scrolls its content (ScrollView, NestedScrollView or RecyclerView),
     * or null when the view is not inside one.
     */
    fun findScrollParent(view: View): ViewGroup? {
        var parent = view.parent
        while (parent is ViewGroup) {
            if (parent is ScrollView || parent is NestedScrollView || parent is RecyclerView) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }

    /**
     * True when the view is shown and its top edge has come within displayMargin pixels of the
     * bottom of the screen, so a lazily loaded ad should start loading.
     */
    fun adjustForScrollOverlap(view: View, displayMargin: Int): Boolean {
        if (!view.isShown) return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val screen = Rect()
        view.getWindowVisibleDisplayFrame(screen)
        val top = location[1]
        val bottom = top + view.height
        return top <= screen.bottom + displayMargin && bottom >= screen.top - displayMargin
    }
}
