/*
 * Activity-side host letting widgets claim back presses and add or remove full-screen container
 * views.
 */
package app.widget4

import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback

interface FullscreenHost {
    fun setOnBackPressedCallback(callback: OnBackPressedCallback)
    fun addFullscreenView(layoutParams: ViewGroup.LayoutParams, view: View)
    fun removeViewFromFullscreenContainer(view: View)
}
