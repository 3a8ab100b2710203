// Stand-in for com.github.chrisbanes.photoview.OnViewTapListener (PhotoView library, served by JitPack only).
package com.github.chrisbanes.photoview;

import android.view.View;

/**
 * Told when the user taps anywhere on the view.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
