package app.util.view

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

/**
 * An onTouchListener that reacts when a configurable count of taps in a certain timeout interval happened.
 */
class MultiTapTouchListener(
    private val numOfTaps: Int,
    private val onTouchCountReachedListener: (View?) -> Unit,
    private val timeoutInMilliseconds: Int,
) : View.OnTouchListener {
    /**
     * Zero means no series is open yet, so the next release always starts a new count.
     */
    private var lastTapTime: Long = 0
    private var tapCount = 0
    private var touchDownTime: Long = 0
    /**
     * Posts to the main thread; the only use here clears pending callbacks on each release.
     */
    private val handler = Handler(Looper.getMainLooper())

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // A null event or any action other than down or up is ignored, but still reported as
        // consumed.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_UP -> {
                handler.removeCallbacksAndMessages(null) // Remove pending callbacks
                val currentTime = System.currentTimeMillis()

                // The timeout is measured from the first tap of the current series
                if (lastTapTime != 0L && (currentTime - lastTapTime <= timeoutInMilliseconds)) {
                    // Taps keep counting past the target, so a series fires once and extra taps
                    // within the window do nothing more.
                    tapCount++
                } else {
                    // A late tap opens a new window from this release time and counts as the first
                    // tap.
                    lastTapTime = currentTime
                    tapCount = 1
                }

                if (tapCount == numOfTaps) {
                    // Trigger action for the configurable number of taps
                    onTouchCountReachedListener(view)
                }
            }
        }
        // Always consuming the event keeps later up events arriving, and stops the view's own
        // click handling.
        return true
    }
}
