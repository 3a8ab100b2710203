/*
 * Updates two parts of a ControlbarView. Mode 0 shows or hides V from a Boolean. Any other mode
 * wraps an incoming Bitmap in a BitmapDrawable built with the view's Resources and sets it on z0.
 */
package welrero;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;

public final class ThumbnailObserver implements Observer {
    // Selects which value of the control bar this observer updates
    public final int mode;
    public final ControlbarView view;

    public ThumbnailObserver(ControlbarView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                ControlbarView controlbarView = this.view;

                Boolean isEnabled = (Boolean) obj;
                // The Boolean is unboxed directly, so null throws. Unlike RateLabelObserver's
                // second mode, y.ratesEnabled is not consulted here.
                int visibility = isEnabled.booleanValue() ? 0 : 8;
                controlbarView.V.setVisibility(visibility);
                return;
            default:
                Bitmap bitmap = (Bitmap) obj;

                // Passing the view's Resources lets BitmapDrawable size the bitmap for the display
                // density instead of treating it as default density.
                BitmapDrawable bitmapDrawable = new BitmapDrawable(this.view.getResources(), bitmap);
                this.view.z0.setImageDrawable(bitmapDrawable);
        }
    }
}
