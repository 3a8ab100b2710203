/*
 * Holds a kind plus two objects and serves as a bitmap callback, a measurement scope step and a
 * JSON formatter. onBitmapLoaded expects a ResultAdapter in first and an ImageGalleryViewModel in
 * second, a ResultAdapter in first and an ImageGalleryViewModel in second, and a measured pair of
 * endpoints; toString yields JSON only for kind 3. Neither onBitmapLoaded nor a reads kind, so the
 * constructor used must match the callback invoked.
 */
package app.playback.bitmap;

import android.graphics.Bitmap;

import app.viewability.traversal.RootViewTraverser;
import app.viewability.traversal.ViewGroupTraverser;

import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.t5_2;
import com.onesignal.g3_2;

import org.json.JSONObject;

public final class CallbackPair implements BitmapCallback, l0_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The view model goes into second and the result adapter into first, the order onBitmapLoaded
     * casts them in.
     */
    public CallbackPair(ImageGalleryViewModel imageGalleryViewModel, ResultAdapter resultAdapter) {
        this.kind = 0;
        this.second = imageGalleryViewModel;
        this.first = resultAdapter;
    }

    /**
     * Kind 2 builds its own traversers, with the root traverser wrapping the view group traverser
     * stored in first.
     */
    public CallbackPair() {
        this.kind = 2;
        this.first = new ViewGroupTraverser();
        this.second = new RootViewTraverser((ViewGroupTraverser) first);
    }

    public CallbackPair(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final t5_2 a(com.google.android.gms.internal.measurement.q_2 value) {
        // Derives a new scope from the one in first, stores the value under the key in second, and
        // returns the new scope.
        t5_2 scope = ((t5_2) first).d();
        scope.e((String) second, value);
        return scope;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        ((ResultAdapter) first).second = bitmap;
        ResultAdapter resultAdapter = ((ResultAdapter) first);
        ((ImageGalleryViewModel) second).currentResult = resultAdapter;
        ((ImageGalleryViewModel) second).onResultReady();
    }

    @Override
    public final String toString() {
        switch (kind) {
            default:
                return super.toString();
            // Kind 3 renders {"from": ..., "to": ...}; if either put throws, the trace is printed
            // and whatever JSON was built so far is returned.
            case 3:
                JSONObject json;
                json = new JSONObject();
                try {
                    json.put("from", ((g3_2) first).a());
                    json.put("to", ((g3_2) second).a());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return json.toString();
        }
    }
}
