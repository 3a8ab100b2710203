package app.util.view

import android.view.View

/**
 * An onClickListener that ignores all clicks that pass quicker as a configurable timeout
 */
class ThrottledClickListener(
    private val throttlingTimeoutMilliseconds: Long,
    private val onClickListener: (View) -> Unit,
) : View.OnClickListener {

    /**
     * Starts at zero, so the first click always passes.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // A click exactly one timeout after the last accepted click passes; rejected clicks do not
        // move the window.
        if (currentTime - lastClickTime >= throttlingTimeoutMilliseconds) {
            onClickListener.invoke(v)
            lastClickTime = currentTime
        }
    }

    companion object
}
