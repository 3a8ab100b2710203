// Stand-in for com.github.chrisbanes.photoview.OnScaleChangedListener (PhotoView library, served by JitPack only).
package com.github.chrisbanes.photoview;

/**
 * Told when the zoom scale of the view changes.
 */
public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
