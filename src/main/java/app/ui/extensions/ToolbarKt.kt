package app.ui.extensions

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.toolbar.UserToolbarIcon
import drawable.InitialsDrawable

fun Toolbar.setMenuItemIcon(menuItemId: Int, layout: UserToolbarIcon) {
    // Throws if the menu has no item with this id.
    val menuItem: MenuItem = menu.findItem(menuItemId)
    val drawableInt = layout.drawableResId
    val initials = layout.initials

    // Drawable resource takes priority; with neither set the icon is left unchanged.
    if (drawableInt != null) {
        menuItem.setIcon(drawableInt)
    } else if (initials != null) {
        menuItem.setIcon(InitialsDrawable(initials))
    }
}
