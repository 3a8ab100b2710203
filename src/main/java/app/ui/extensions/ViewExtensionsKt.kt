/*
 * Installs a behavior keyed to NewsBottomNavigationView that passes a clamped translation to a
 * callback, and maps a value to inverse alpha.
 */
package app.ui.extensions

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ch.blick.news.base.ui.behavior.ViewChangedListenerBehavior
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationView as ViewChangedEvent

fun View.bindTranslationListener(onChange: (Float) -> Unit) {
  // Views outside a CoordinatorLayout get no behavior.
  val params = (layoutParams as? CoordinatorLayout.LayoutParams) ?: return
  params.setBehavior(
      ViewChangedListenerBehavior(ViewChangedEvent::class) { view ->
        val minTranslation = -(view.height - view.paddingBottom).toFloat()
        // With height 100, bottom padding 20 and translationY 30, this gives -70, within the range
        // from -80 to 0.
        val translation = (view.translationY - view.height).coerceIn(minTranslation, 0.0f)

        onChange(translation)
      },
  )
}

fun View.setTransparency(value: Float) {
  // A value of 0 is fully opaque and 1 is fully transparent.
  alpha = 1.0f - value
}
