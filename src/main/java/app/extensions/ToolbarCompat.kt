package app.extensions

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import ch.blick.news.fr.R

/**
 * Tints the navigation icon. The Material version the build links (1.2) has no
 * setNavigationIconTint on MaterialToolbar, so the icon drawable is tinted directly.
 */
fun Toolbar.setNavigationIconTint(@ColorInt color: Int) {
    navigationIcon?.mutate()?.setTint(color)
}

/**
 * Centers the title horizontally in the toolbar, as Material 1.4's titleCentered does: after
 * each layout the title view is shifted to the middle of the toolbar.
 */
var Toolbar.isTitleCentered: Boolean
    get() = getTag(R.id.toolbar_title_centered) == true
    set(value) {
        setTag(R.id.toolbar_title_centered, value)
        removeOnLayoutChangeListener(TitleCenteringListener)
        if (value) {
            addOnLayoutChangeListener(TitleCenteringListener)
        } else {
            findTitleView()?.translationX = 0f
        }
        requestLayout()
    }

private fun Toolbar.findTitleView(): TextView? =
    (0 until childCount)
        .map(::getChildAt)
        .filterIsInstance<TextView>()
        .firstOrNull { it.text == title }

private object TitleCenteringListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val toolbar = view as? Toolbar ?: return
        val titleView = toolbar.findTitleView() ?: return
        titleView.translationX = (toolbar.width - titleView.width) / 2f - titleView.left
    }
}
