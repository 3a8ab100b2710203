/*
 * Sets a toolbar menu item's icon from a user icon layout, preferring a drawable resource over
 * initials.
 */
package app.ui.extensions

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.toolbar.UserToolbarIconLayout
import app.initials.InitialsDrawable

fun Toolbar.setMenuItemIcon(menuItemId: Int, layout: UserToolbarIconLayout) {
    // The id must exist in the inflated menu, because findItem returns null otherwise.
    val menuItem: MenuItem = menu.findItem(menuItemId)
    val drawableInt = layout.drawableResId
    val initials = layout.initials

    if (drawableInt != null) {
        menuItem.setIcon(drawableInt)
    } else if (initials != null) {
        menuItem.setIcon(InitialsDrawable(initials))
    }
}
