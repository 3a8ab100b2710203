/*
 * Applies observed values to player UI views, picking the view type and the logic by kind. Kind 0
 * turns cast-state changes into the center controls' cast display, and uses the previous state
 * held in J0 to decide how DISCONNECTED and ERROR appear. Kinds 1 to 6 set the visibility of
 * control-bar, logo, next-up, playlist, side-seek and ad elements, combining the observed boolean
 * with presenter flags. Any other kind hands a list to the static J2. The target must be of the
 * type its kind expects.
 */
package welrero;

import ch.blick.news.fr.R;

import androidx.lifecycle.Observer;

import app.playlist.PlaylistAdapter;
import cast.CastState;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.LogoView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.SideSeekView;
import com.jwplayer.ui.views.VastAdsView;
import com.lansano.otpublishers.headless.UI.fragment.q0_2;

import java.util.List;

// View binding helper: observe() callbacks for several views, chosen by kind.
public final class PlayerViewObserver implements Observer {
    public final int kind;
    public final Object target;

    public PlayerViewObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                CenterControlsView view = (CenterControlsView) target;
                CastState castState = (CastState) value;
                view.getClass();

                // J0 still holds the previous state throughout this switch and is overwritten only
                // after it.
                switch (castState) {
                    case CONNECTED: {
                        // H0 is the device name stored by CenterControlsTextObserver, and E0 is
                        // the format string it is placed into.
                        Object[] args = {view.H0};
                        String deviceName = String.format(view.E0, args);
                        // Only the connected state gets a click listener, kind 1, which opens the
                        // disconnect dialog.
                        view.H(R.drawable.ic_jw_cast_on, 8, deviceName, R.color.jw_surface_secondary, new CenterControlsClickListener(view, 1), R.drawable.bg_jw_cast_ready, 0);
                        break;
                    }
                    case CONNECTING: {
                        Object[] args = {view.H0};
                        String deviceName = String.format(view.F0, args);
                        view.H(R.drawable.ic_jw_cast_on, 0, deviceName, R.color.jw_labels_primary, null, R.drawable.bg_jw_cast_connecting, 0);
                        break;
                    }
                    case DISCONNECTED: {
                        // A disconnect that follows an error leaves the current display untouched
                        // instead of resetting to the idle cast icon.
                        boolean wasError = view.J0 == CastState.ERROR;
                        if (!wasError) {
                            view.H(R.drawable.ic_jw_cast_off, 8, "", R.color.jw_labels_primary, null, R.drawable.bg_jw_cast_connecting, 8);
                        }
                        break;
                    }
                    case ERROR: {
                        CastState state = view.J0;
                        // An error is shown only when it interrupts a connecting or connected
                        // session. Errors arriving from other states change nothing.
                        if (state == CastState.CONNECTING || state == CastState.CONNECTED) {
                            Object[] args = {view.H0};
                            String deviceName = String.format(view.G0, args);
                            view.H(R.drawable.ic_jw_cast_off, 8, deviceName, R.color.jw_surface_secondary, null, R.drawable.bg_jw_cast_ready, 0);
                            Runnable removeCastErrorRunnable = view.K0;
                            // Removing any pending K0 first keeps a single post, so repeated
                            // errors restart the 2000 ms delay instead of stacking.
                            view.removeCallbacks(removeCastErrorRunnable);
                            view.postDelayed(removeCastErrorRunnable, 2000L);
                        }
                        break;
                    }
                }

                // Recorded last, so the next update compares against this state.
                view.J0 = castState;
                break;
            }
            case 1: {
                ControlbarView view = (ControlbarView) target;
                Boolean visible = (Boolean) value;
                int visibility;

                // When controlEnabled is false, D0 stays hidden whatever the value.
                if (view.y.controlEnabled) {
                    boolean showValue = false;
                    if (visible != null) {
                        showValue = visible;
                    }
                    if (showValue) {
                        visibility = 0;
                    } else {
                        visibility = 8;
                    }
                } else {
                    visibility = 8;
                }

                view.D0.setVisibility(visibility);
                break;
            }
            case 2: {
                LogoView view = (LogoView) target;
                Boolean logoEnabled = (Boolean) value;
                // A missing value means shown, and a missing uiVisible means hidden. The logo
                // appears only when both are true.
                Boolean liveEnabled = view.z.uiVisible.e();
                boolean live = false;
                if (liveEnabled != null) {
                    live = liveEnabled;
                }
                boolean enabled = true;
                if (logoEnabled != null) {
                    enabled = logoEnabled;
                }
                int visibility;
                if (enabled) {
                    visibility = live ? 0 : 8;
                } else {
                    visibility = 8;
                }
                view.setVisibility(visibility);
                break;
            }
            case 3: {
                NextUpView view = (NextUpView) target;
                Boolean nextUpVisible = (Boolean) value;
                boolean shouldShow = false;
                if (nextUpVisible != null) {
                    view.getClass();
                    shouldShow = nextUpVisible;
                }

                // Here the defaults are the other way round: a missing value hides the view, and a
                // missing enabled flag allows it.
                Boolean liveVisible = view.f.enabled.e();
                boolean live;
                if (liveVisible != null) {
                    live = liveVisible;
                } else {
                    live = true;
                }
                int visibility;
                if (live && shouldShow) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
                view.setVisibility(visibility);
                break;
            }
            case 4: {
                PlaylistView view = (PlaylistView) target;
                Boolean available = (Boolean) value;
                boolean availableValue = false;
                if (available != null) {
                    view.getClass();
                    availableValue = available;
                }
                Boolean liveValue = view.y.enabled.e();
                boolean live = true;
                if (liveValue != null) {
                    live = (boolean) liveValue;
                }

                int visibility;
                // Visible only when enabled (default true) and available (default false).
                if (!live || !availableValue) {
                    visibility = 8;
                } else {
                    visibility = 0;
                }

                view.setVisibility(visibility);
                boolean visible = false;
                if (live) {
                    if (availableValue) {
                        visible = true;
                    }
                }

                if (!visible) {
                    visibility = 8;
                } else {
                    visibility = 0;
                }

                view.setVisibility(visibility);
                // When the playlist becomes visible and its adapter is initialized, the adapter is
                // refreshed and its current index is passed to B.w1.
                if (visible) {
                    PlaylistAdapter adapter = view.F;
                    if (adapter.initialized) {
                        adapter.refresh();
                        int currentIndex = view.F.getCurrentIndex();
                        view.B.w1(currentIndex);
                    }
                }
                break;
            }
            case 5: {
                SideSeekView view = (SideSeekView) target;
                Boolean sideSeekVisible = (Boolean) value;
                // The observed value is not used, and B and C are hidden on every update.
                view.B.setVisibility(8);
                view.C.setVisibility(8);
                break;
            }
            case 6: {
                VastAdsView view = (VastAdsView) target;
                Boolean available = (Boolean) value;
                view.getClass();
                int visibility;
                // A null value throws on unboxing here.
                if (!available) {
                    visibility = 8;
                } else {
                    visibility = 0;
                }

                view.h.setVisibility(visibility);
                break;
            }
            default: {
                q0_2 view = (q0_2) target;
                List options = (List) value;
                q0_2.J2(view, options);
                break;
            }
        }

    }
}
