// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView library, served by JitPack only).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that can be zoomed. This stand-in keeps the scale it is given and reports taps;
 * pinch gestures are not recognised, so the scale listener is kept but never called.
 */
public class PhotoView extends AppCompatImageView {

    private float scale = 1.0f;
    private OnViewTapListener viewTapListener;
    private OnScaleChangedListener scaleChangedListener;

    public PhotoView(Context context) {
        super(context);
    }

    public float getScale() {
        return scale;
    }

    /**
     * Sets the zoom scale. As in the library, only a pinch by the user reaches the scale listener.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        scaleChangedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && viewTapListener != null) {
            viewTapListener.onViewTap(this, event.getX(), event.getY());
            return true;
        }
        return super.onTouchEvent(event);
    }
}
