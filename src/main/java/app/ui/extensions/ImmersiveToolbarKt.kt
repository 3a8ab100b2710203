/*
 * Shows the user's icon on the immersive toolbar.
 */
package app.ui.extensions

import app.toolbar.UserToolbarIconLayout as UserToolbarIcon
import ch.blick.news.news.ui.immersive.toolbar.ImmersiveToolbar
import app.initials.InitialsDrawable

fun ImmersiveToolbar.applyToolbarLayout(layout: UserToolbarIcon) {
  val drawableInt = layout.drawableResId
  val initials = layout.initials

  // A resource id wins over initials, and with both null the icon stays unchanged.
  if (drawableInt != null) {
    setUserDrawable(drawableInt)
  } else if (initials != null) {
    setUserDrawable(InitialsDrawable(initials))
  }
}
