package ch.blick.news.fr.databinding

import android.view.View
import androidx.core.view.updateLayoutParams

/**
 * Gives the view a square size of [sizePx] pixels.
 */
fun View.setViewSize(sizePx: Int) {
    updateLayoutParams {
        width = sizePx
        height = sizePx
    }
}
