package app.util2

import android.view.View

/** Shows the view when [visible] is true, otherwise removes it from the layout (GONE). */
internal fun View.setVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
