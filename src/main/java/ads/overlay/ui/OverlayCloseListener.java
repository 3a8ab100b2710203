/*
 * On click, stores 2 in the overlay's v field before calling finish() on its a field, so the value
 * is already set when finishing starts.
 */
package ads.overlay.ui;

import android.view.View;

import com.google.android.gms.ads.internal.overlay.zzm;

public final class OverlayCloseListener implements View.OnClickListener {
    public final zzm overlay;

    public OverlayCloseListener(zzm zzmVar) {
        this.overlay = zzmVar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.overlay.v = 2;
        this.overlay.a.finish();
    }
}
