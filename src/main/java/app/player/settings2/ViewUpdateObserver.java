/*
 * Uses the type fixed at construction to pick one handler, and each handler casts the target and
 * value to the types its branch expects. Branches forward a flag to another LiveData, set logo or
 * ad-view visibility by combining the new value with a LiveData read from the view, post text to a
 * view, and load a list into a playlist view. The default branch hands a list to a static method
 * on the target's class.
 */
package app.player.settings2;

import com.jwplayer.ui.views.LogoView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.VastAdsView;
import com.lansano.otpublishers.headless.UI.fragment.q0_2;

import java.util.List;

public final class ViewUpdateObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final Object target;

    public ViewUpdateObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        boolean uiVisible = false;
        boolean controlsVisible = true;
        switch (this.type) {
            case 0:
                ((ImageGalleryViewModel) this.target).visible.setValue((Boolean) obj);
                return;
            case 1:
                LogoView logoView = (LogoView) this.target;
                // The logo shows only when both the new value and uiVisible hold. A null value
                // counts as false and a missing uiVisible as true.
                boolean booleanValue = ((Boolean) obj) != null ? ((Boolean) obj).booleanValue() : false;
                Boolean e = logoView.z.uiVisible.getValue();
                if (e != null) {
                    uiVisible = e.booleanValue();
                } else {
                    uiVisible = true;
                }
                logoView.setVisibility((!uiVisible || !booleanValue) ? 8 : 0);
                return;
            case 2:
                NextUpView nextUpView = (NextUpView) this.target;
                // The update is posted as a Runnable, so it runs later on the view's message queue
                // rather than inside this callback.
                nextUpView.b.post(new androidx.media3.exoplayer.audio.h_2(nextUpView.b, (String) obj));
                return;
            case 3:
                PlaylistView playlistView = (PlaylistView) this.target;
                playlistView.F.H((List) obj, playlistView.x0);
                // Once the list is handed over, another child view is set to GONE.
                playlistView.y0.setVisibility(8);
                return;
            case 4:
                VastAdsView vastAdsView = (VastAdsView) this.target;
                // Defaults are the reverse of the logo branch: a null value counts as shown and a
                // missing controls flag as hidden. Example: value null with controls true gives
                // VISIBLE.
                boolean booleanValue2 = ((Boolean) obj) != null ? ((Boolean) obj).booleanValue() : true;
                Boolean e2 = vastAdsView.a.controlsVisible.getValue();
                if (e2 == null) {
                    controlsVisible = false;
                } else {
                    controlsVisible = e2.booleanValue();
                }
                vastAdsView.setVisibility((!controlsVisible || !booleanValue2) ? 8 : 0);
                return;
            default:
                q0_2.W2((q0_2) this.target, (List) obj);
                return;
        }
    }
}
