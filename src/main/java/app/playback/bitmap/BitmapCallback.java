/*
 * Single-method callback that receives a Bitmap once a load finishes.
 */
package app.playback.bitmap;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
