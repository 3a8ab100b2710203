/*
 * Holds a view together with the layout params to attach it with.
 */
package seldato.pip

import android.view.View
import android.view.ViewGroup

data class FloatingPlayerAddViewToFullscreenContainerAction(
    val layoutParams: ViewGroup.LayoutParams,
    val view: View
)
