/*
 * Dispatches observed values to one of several views by kind, casting the stored target to the
 * matching view type. Kind 0 sets center-controls visibility, 1 sets error text, 2 sets the
 * playback-rate selection and 3 sets ad progress. Any other kind hands a list to the static P2.
 * The target must match its kind, or the cast throws ClassCastException.
 */
package welrero;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ErrorView;
import com.jwplayer.ui.views.PlaybackRatesSubmenuView;
import com.jwplayer.ui.views.VastAdsView;
import com.lansano.otpublishers.headless.UI.fragment.d0_2;

import java.util.List;

// View binding helper: observe() callbacks for several views, chosen by kind.
public final class PlaybackStateObserver implements Observer {
    public final int kind;
    public final Object target;

    public PlaybackStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                CenterControlsView view = (CenterControlsView) this.target;
                Boolean playingValue = (Boolean) value;
                // The second flag comes from the presenter's uiVisible and defaults to false when
                // absent, while the observed value defaults to true. The view is shown only when
                // both are true.
                Boolean liveValue = view.y.uiVisible.e();
                boolean live = false;
                if (liveValue != null) {
                    live = liveValue;
                }

                boolean playing = true;
                if (playingValue != null) {
                    playing = playingValue;
                }

                view.I(playing, live);

                if (playing) {
                    if (live) {
                        view.setVisibility(0);
                    } else {
                        view.setVisibility(8);
                    }
                } else {
                    view.setVisibility(8);
                }

                break;
            }
            case 1: {
                ErrorView view = (ErrorView) this.target;
                String errorText = (String) value;
                view.y.setText(errorText);
                break;
            }
            case 2: {
                PlaybackRatesSubmenuView view = (PlaybackRatesSubmenuView) this.target;
                String label = (String) value;
                // The listener is detached so the programmatic check below does not fire it as a
                // user choice, and it is then restored to f.
                view.setOnCheckedChangeListener(null);

                Integer id = (Integer) view.b.get(label);
                // A null label, or one missing from b, clears the selection.
                if (label != null && id != null) {
                    view.check(id);
                } else {
                    view.clearCheck();
                }

                view.setOnCheckedChangeListener(view.f);
                break;
            }
            case 3: {
                VastAdsView view = (VastAdsView) this.target;
                Double progress = (Double) value;
                // Truncates toward zero, so 42.9 becomes 42. The value must be non-null.
                int intProgress = (int) (double) progress;
                view.j.setProgress(intProgress);
                break;
            }
            default: {
                d0_2 view = (d0_2) this.target;
                List buttons = (List) value;
                d0_2.P2(view, buttons);
            }
        }

    }
}
