package imagetarget

import android.view.View

/**
 * A [DrawableCallback] bound to a [View].
 */
interface ViewTarget<T : View> : DrawableCallback {

    /**
     * The view that receives the drawables passed to the callbacks.
     */
    public val view: T
}
