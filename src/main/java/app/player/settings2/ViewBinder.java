/*
 * Observer that serves eight bindings selected by kind, each casting the target and the value to
 * the types that binding expects. Two cases do most of the work. The logo case, on a true value,
 * loads the image, applies a density-scaled margin and re-anchors the image inside its
 * ConstraintLayout from the configured position. The playlist case pushes the visibility flag to
 * both adapters and, when x0 is also set, rewires three observers and a click handler onto the
 * next-up view.
 */
package app.player.settings2;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.AudiotracksSubmenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.LogoView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.PlaylistFullscreenNextUpView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.VastAdsView;
import com.lansano.otpublishers.headless.UI.fragment.q0_2;

import listeners.ViewClickListener;
import player.config.LogoConfig;
import app.playlist.PlaylistAdapter;
import welrero.NextUpBinder;

/** Uses a View as knowledge of ViewModel to establish live data connection; kind selects the reaction */
public final class ViewBinder implements Observer {

    public final Object target;
    public final int kind;

    public ViewBinder(Object t, int kind) {
        this.kind = kind;
        target = t;
    }

    @Override
    public final void onChanged(Object p) {
        switch (kind) {
            case 0 : {
                ((ControlsPresenter2) target).show();
                break;
            }
            case 1: {
                AudiotracksSubmenuView view = (AudiotracksSubmenuView) target;
                Boolean state = (Boolean) p;
                boolean multipleAudioTracks = false;
                if (state != null) {
                    multipleAudioTracks = state;
                }
                // a missing menu state counts as visible
                Boolean menuVisible = view.c.b.e();
                // A null value hides the submenu, while a null menu state still allows showing it.
                multipleAudioTracks &= menuVisible == null || menuVisible;
                view.setVisibility(multipleAudioTracks ? View.VISIBLE : View.GONE);
                break;
            }
            case 2: {
                CenterControlsView view = (CenterControlsView) target;
                view.H.setVisibility(((Boolean) p).booleanValue() ? View.VISIBLE : View.GONE);
                break;
            }
            case 3: {
                LogoView view = (LogoView) target;
                Boolean state = (Boolean) p;
                LogoConfig cfg = view.z.adConfig;
                ImageView img = view.y;
                // cfg is dereferenced only on a true value. A false value just hides the image and
                // keeps the previous layout.
                if (state.booleanValue()) {
                    // first load image
                    String link = cfg.imageUrl;
                    img.post(new androidx.media3.exoplayer.audio.g_2(6, link, img));
                    // refresh size / pos
                    int px = 8;
                    Integer dx = cfg.margin;
                    if (dx!=null) {
                        px = dx.intValue();
                    }
                    // convert from dp to px, according to device resolution/density
                    px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, view.getContext().getResources().getDisplayMetrics());
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) img.getLayoutParams();
                    lp.setMargins(px, px, px, px);
                    // These four layout-param fields are reset to -1 on every true value, before
                    // cs copies the layout from the view, so each pass starts from the same
                    // params.
                    lp.i = -1;
                    lp.l = -1;
                    lp.h = -1;
                    lp.e = -1;
                    img.setLayoutParams(lp);
                    ConstraintSet cs = new ConstraintSet();
                    cs.c(view);
                    String mode = cfg.position;
                    // A Java switch on a null string throws, so the default position must be
                    // assigned first.
                    if (mode==null) {
                        // optional, defaults to top left
                        mode = "topLeft";
                    }
                    // Each position adds two constraints on the image id. Any string other than
                    // the three named, such as "topRight" or a misspelling, takes the default
                    // pair.
                    switch (mode) {
                        case "bottomRight": {
                            cs.d(img.getId(), 4, 4);
                            cs.d(img.getId(), 2, 2);
                            break;
                        }
                        case "bottomLeft": {
                            cs.d(img.getId(), 1, 1);
                            cs.d(img.getId(), 4, 4);
                            break;
                        }
                        case "topLeft":
                            cs.d(img.getId(), 3, 3);
                            cs.d(img.getId(), 1, 1);
                            break;
                        default: {
                            cs.d(img.getId(), 3, 3);
                            cs.d(img.getId(), 2, 2);
                            break;
                        }
                    }
                    // Applying the set back to the view is what moves the image; without this step
                    // the new constraints would go unused.
                    cs.a(view);
                }
                img.setVisibility(state ? View.VISIBLE:View.GONE);
                break;
            }
            case 4: {
                NextUpView view = (NextUpView) target;
                Integer seconds = (Integer) p;
                String text = "";
                if (seconds != null) {
                    text = seconds.toString();
                }
                TextView label = view.d;
                // When f.w is set, the fixed text i replaces the countdown. Otherwise the seconds
                // fill the format h, so 5 is inserted as "5", and a null value inserts an empty
                // string.
                if (view.f.w) {
                    label.setText(view.i);
                } else {
                    label.setText(String.format(view.h, text));
                }
                break;
            }
            case 5: {
                PlaylistView view = (PlaylistView) target;
                Boolean visible = (Boolean) p;
                view.A.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                PlaylistAdapter primaryAdapter = view.F;
                // Both adapters get the same flag and refresh, keeping them in step with the A
                // view.
                primaryAdapter.visible = visible;
                primaryAdapter.refresh();
                PlaylistAdapter secondaryAdapter = view.G;
                secondaryAdapter.visible = visible;
                secondaryAdapter.refresh();
                PlaylistFullscreenNextUpView nextUpView = view.V;
                // Old observers are removed before each observe, so repeated true values do not
                // stack duplicate observers on owner k0. The observer on o is ListBinder kind 4,
                // which falls to that class's default branch and sets the next-up title.
                if (visible && view.x0) {
                    view.y.o.removeObservers(view.k0);
                    view.y.o.observe(view.k0, new ListBinder(nextUpView, 4));
                    view.y.m.removeObservers(view.k0);
                    view.y.m.observe(view.k0, new StateBinder(view, 6));
                    view.y.n.removeObservers(view.k0);
                    view.y.n.observe(view.k0, new NextUpBinder(nextUpView, 6));
                    nextUpView.setOnClickListener(new ViewClickListener(view, 3));
                    nextUpView.setVisibility(View.VISIBLE);
                } else {
                    // The hidden next-up view is also cleared: empty title, I() called and the
                    // click listener removed, so nothing from the previous binding stays
                    // clickable.
                    nextUpView.setVisibility(View.GONE);
                    nextUpView.setTitle("");
                    nextUpView.I();
                    nextUpView.setOnClickListener(null);
                }
                break;
            }
            case 6: {
                ((VastAdsView)target).d.setActivated((Boolean)p);
                break;
            }
            default: {
                // Any kind outside 0 to 6 passes the Boolean to the static H2 of the target's
                // class.
                q0_2.H2((q0_2) target, (Boolean)p);
                break;
            }
        }
    }
}
