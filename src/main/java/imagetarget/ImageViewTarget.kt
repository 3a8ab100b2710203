/*
 * Every drawable callback goes through setDrawable, which stops the current animated drawable,
 * swaps in the new one and then starts or stops it to match the lifecycle. Lifecycle onStart and
 * onStop flip isStarted and call updateAnimation, so animation follows the started state. Equality
 * and hashing use only the wrapped view.
 */
package imagetarget

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.coil.transition.TransitionTarget

/** An [ImageTarget] that shows drawables in an [ImageView] and runs animated ones while started. */
public open class ImageViewTarget(
    override val view: ImageView
) : ImageTarget<ImageView>, TransitionTarget, DefaultLifecycleObserver {

    /**
     * Stays false until the lifecycle onStart runs; updateAnimation reads it to choose between
     * start and stop.
     */
    private var isStarted = false

    public override fun onStart(placeholder: Drawable?) {
        setDrawable(placeholder)
    }

    public override fun onSuccess(result: Drawable) {
        setDrawable(result)
    }

    public override fun onError(error: Drawable?) {
        setDrawable(error)
    }

    public override fun onClear() {
        setDrawable(null)
    }

    public override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimation()
    }

    public override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }

    public open fun setDrawable(drawable: Drawable?) {
        (view.drawable as? Animatable)?.stop()
        view.setImageDrawable(drawable)
        // Runs after setImageDrawable so the new drawable, not the replaced one, is started or
        // stopped.
        updateAnimation()
    }

    public open fun updateAnimation() {
        // A null or non-animatable drawable is left alone.
        val drawable = view.drawable as? Animatable ?: return
        if (isStarted) drawable.start() else drawable.stop()
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is ImageViewTarget && view == other.view
    }

    override fun hashCode(): Int = view.hashCode()

    override fun toString(): String = "ImageViewTarget(view=$view)"
}
