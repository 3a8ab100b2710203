/*
 * Lets one Observer class serve several LiveData targets. The integer passed to the constructor
 * picks the branch onChanged runs and fixes how it casts the target and the new value. The owner
 * must pair each type with the matching target and value types, or the casts throw
 * ClassCastException. Branches forward a flag to another LiveData, format a number into error
 * text, set view visibility and set text. The last three hand the value to static methods on the
 * target's own class.
 */
package app.player.settings2;

import com.jwplayer.ui.views.ErrorView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.VastAdsView;
import com.lansano.otpublishers.headless.UI.fragment.q0_2;

public final class ViewStateObserver implements androidx.lifecycle.Observer {
    /**
     * Selects the branch in onChanged; any value other than 0 to 6 falls to the default branch.
     */
    public final int type;
    public final Object target;

    public ViewStateObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // 8 and 0 are Android's View.GONE and View.VISIBLE.
        int gone = 8;
        boolean defaultVisible = true;
        switch (type) {
            // Copies the value unchanged into the target's visible LiveData.
            case 0:
                ((ImageGalleryViewModel) target).visible.setValue((Boolean) obj);
                return;
            // The Integer value is formatted into the error view's pattern and used for both the
            // text and the accessibility description.
            case 1:
                ((ErrorView) target).z.setText(String.format(((ErrorView) target).A, (Integer) obj));
                ((ErrorView) target).z.setContentDescription(String.format(((ErrorView) target).A, (Integer) obj));
                return;
            case 2: {
                NextUpView nextUpView = (NextUpView) target;
                Boolean shown = (Boolean) obj;
                Boolean e = nextUpView.f.controlsVisible.getValue();
                boolean controlsShown = e != null ? e.booleanValue() : false;
                // The view shows only when the new value and the controls flag both hold. A null
                // value counts as shown and a null controls flag as hidden. Example: value true
                // with controls false gives GONE.
                if (shown != null ? shown.booleanValue() : defaultVisible) {
                    nextUpView.setVisibility(controlsShown ? 0 : gone);
                } else {
                    nextUpView.setVisibility(8);
                }
                return;
            }
            // Uses the same visibility rule as case 2, applied to the playlist view.
            case 3: {
                PlaylistView playlistView = (PlaylistView) target;
                Boolean shown = (Boolean) obj;
                Boolean e2 = playlistView.y.controlsVisible.getValue();
                boolean controlsShown = e2 != null ? e2.booleanValue() : false;
                if (shown != null ? shown.booleanValue() : defaultVisible) {
                    playlistView.setVisibility(controlsShown ? 0 : gone);
                } else {
                    playlistView.setVisibility(8);
                }
                return;
            }
            case 4:
                ((VastAdsView) target).h.setText((String) obj);
                return;
            case 5:
                com.lansano.otpublishers.headless.UI.fragment.g_2.B2((com.lansano.otpublishers.headless.UI.fragment.g_2) target,
                        (com.lansano.otpublishers.headless.UI.DataModels.a_2) obj);
                return;
            case 6:
                com.lansano.otpublishers.headless.UI.fragment.d0_2.C2((com.lansano.otpublishers.headless.UI.fragment.d0_2) target,
                        (Boolean) obj);
                return;
            default:
                q0_2.D2((q0_2) target, (com.lansano.otpublishers.headless.UI.DataModels.k_2) obj);
                return;
        }
    }
}
