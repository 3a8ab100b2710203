/*
 * Routes observed values to one of several player views, or to a d0_2 fragment, with the target's
 * type fixed by the mode given at construction. Updates cover a control bar flag, error view
 * visibility, playback-rate and quality submenu contents, and an ad progress maximum. Any mode
 * outside 0 to 4 is forwarded to the static z2 of d0_2.
 */
package welrero;

import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.ErrorView;
import com.jwplayer.ui.views.PlaybackRatesSubmenuView;
import com.jwplayer.ui.views.QualitySubmenuView;
import com.jwplayer.ui.views.VastAdsView;

import java.util.List;

public final class ViewValueObserver implements Observer {
    // Selects which view this observer updates and how
    public final int mode;
    public final Object source;

    /**
     * source must match the mode's cast: ControlbarView for 0, ErrorView for 1,
     * PlaybackRatesSubmenuView for 2, QualitySubmenuView for 3, VastAdsView for 4, and d0_2 for
     * any other mode. A mismatch throws ClassCastException in onChanged.
     */
    public ViewValueObserver(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean boolControls;
        boolean boolTrack;
        switch (mode) {
            case 0:
                ControlbarView controlbarView = (ControlbarView) this.source;
                Boolean controlsVisible = (Boolean) obj;
                // A null update stores false in K0 instead of keeping the previous value.
                boolControls = false;
                if (controlsVisible != null) {
                    boolControls = controlsVisible.booleanValue();
                }
                controlbarView.K0 = boolControls;
                return;
            case 1:
                ErrorView errorView = (ErrorView) this.source;
                Boolean isVisible = (Boolean) obj;
                boolTrack = false;
                if (isVisible != null) {
                    boolTrack = isVisible;
                }
                Boolean isEnabled = errorView.B.enabled.getValue();
                // Only an explicit false in B.enabled hides the view; a null enabled leaves the
                // incoming value in charge. For example, true with enabled null is VISIBLE, and
                // true with enabled false is GONE.
                if (isEnabled != null ? !isEnabled.booleanValue() : false) {
                    boolTrack = false;
                }

                errorView.setVisibility(boolTrack ? 0 : 8);
                return;
            case 2:
                PlaybackRatesSubmenuView playbackRatesSubmenuView = (PlaybackRatesSubmenuView) this.source;

                List availableRates = (List) obj;

                // A null list calls d(). Otherwise b() receives the list together with the current
                // rate, which is read from d.currentRate at this moment and must be a String.
                if (availableRates == null) {
                    playbackRatesSubmenuView.d();
                } else {
                    String rate = (String) playbackRatesSubmenuView.d.currentRate.getValue();
                    playbackRatesSubmenuView.b(rate, availableRates);
                }
                return;
            case 3:
                QualitySubmenuView qualitySubmenuView = (QualitySubmenuView) this.source;

                QualityLevel quality = (QualityLevel) obj;

                // Detach the listener so the programmatic check is not reported as a user choice
                qualitySubmenuView.setOnCheckedChangeListener(null);
                // A null quality, or one without an entry in b, clears the selection. Otherwise
                // the Integer id mapped in b is checked.
                if (quality == null || qualitySubmenuView.b.get(quality) == null) {
                    qualitySubmenuView.clearCheck();
                } else {
                    qualitySubmenuView.check((Integer) qualitySubmenuView.b.get(quality));
                }
                // A new CheckedChangeListener is attached after every update, including one that
                // only cleared the check.
                qualitySubmenuView.setOnCheckedChangeListener(new CheckedChangeListener(qualitySubmenuView));

                return;
            case 4:
                VastAdsView vastAdsView = (VastAdsView) this.source;
                Double progress = (Double) obj;
                // intValue truncates, so a progress of 30.9 sets the max to 30. A null value
                // throws.
                vastAdsView.j.setMax(progress.intValue());
                return;
            default:
                com.lansano.otpublishers.headless.UI.fragment.d0_2.z2((com.lansano.otpublishers.headless.UI.fragment.d0_2) this.source,
                        (com.lansano.otpublishers.headless.UI.DataModels.h_2) obj);
                return;
        }
    }
}
