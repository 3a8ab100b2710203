package imagetarget

import android.view.View

/**
 * A [ViewTarget] whose current drawable can be cleared.
 */
public interface ImageTarget<T : View> : ViewTarget<T> {

    /**
     * Called when the target should release its current drawable.
     */
    public fun onClear()
}
