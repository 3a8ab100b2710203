package imagetarget

import android.graphics.drawable.Drawable

/**
 * Represents a recipient of a [Drawable].
 */
public interface DrawableCallback {

    /**
     * Called with the placeholder drawable.
     */
    public fun onStart(placeholder: Drawable?)

    /**
     * Called with the resulting drawable.
     * @param result
     */
    public fun onSuccess(result: Drawable)

    /**
     * Called with the error drawable.
     */
    public fun onError(error: Drawable?)

}
