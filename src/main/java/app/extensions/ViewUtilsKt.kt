/*
 * View helpers for a theme-based selectable foreground, deferred inset requests, multi-tap
 * detection and throttled clicks. Both throttled variants end in
 * setThrottledFunctionClickListener, which wraps the callback in ThrottledClickListener with a
 * default timeout of 1000 ms.
 */
package app.extensions

import android.util.TypedValue
import android.view.View
import app.util.view.MultiTapTouchListener
import app.util.view.ThrottledClickListener
import ch.blick.news.fr.R

fun View.applySelectableBackground() {
    val outValue = TypedValue()
    // The theme attribute is resolved to a drawable resource id, so the foreground follows the
    // current theme.
    context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
    foreground = context.getDrawableOrNull(outValue.resourceId)
}

/**
 * For a view that is not yet attached, the request waits until the first attach. The listener then
 * removes itself, so the request fires only once.
 */
fun View.requestInsetsWhenAttached() {
    if (isAttachedToWindow) requestApplyInsets()
    else addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            v.requestApplyInsets()
        }

        override fun onViewDetachedFromWindow(v: View) {
            // no op
        }
    })
}

fun View.setMultiTapListener(
    numOfTaps: Int,
    onTouchCountReachedListener: (View) -> Unit,
    timeoutInMilliseconds: Int
) {
    this.setOnTouchListener(
        MultiTapTouchListener(
            numOfTaps = numOfTaps,
            onTouchCountReachedListener = { onTouchCountReachedListener(this) },
            timeoutInMilliseconds = timeoutInMilliseconds
        )
    )
}

fun View.setThrottledClickListener(
    throttlingTimeoutMilliseconds: Long = 1000L,
    onClickListener: View.OnClickListener?,
) {
    setThrottledFunctionClickListener(
        throttlingTimeoutMilliseconds = throttlingTimeoutMilliseconds,
        onClickListener = onClickListener?.let { listener -> listener::onClick },
    )
}

fun View.setThrottledFunctionClickListener(
    throttlingTimeoutMilliseconds: Long = 1000L,
    onClickListener: ((View) -> Unit)?,
) {
    // Null is passed straight to setOnClickListener, which clears any existing click listener.
    setOnClickListener(
        onClickListener?.let { listener ->
            ThrottledClickListener(
                throttlingTimeoutMilliseconds = throttlingTimeoutMilliseconds,
                onClickListener = listener,
            )
        }
    )
}
