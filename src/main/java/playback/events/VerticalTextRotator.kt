/*
 * Rotates a TextView by 270 degrees and shifts it by half the difference of its width and height.
 */
package playback.events

import android.widget.TextView

object VerticalTextRotator {

    fun TextView.rotateTextVertical() {
        translationX = ((width / 2) - height / 2).toFloat()
        translationY = ((height / 2) - width / 2).toFloat()
        rotation = 270F
    }
}
