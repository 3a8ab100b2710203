/*
 * Observer whose kind selects the target type and the reaction. The reactions are a presenter
 * show, restoring the checked audio track, toggling a center-controls view, styling the ad view
 * from a Boolean, and, for any other kind, the next-up card text.
 */
package app.player.settings2;

import android.view.View;

import androidx.lifecycle.Observer;

import ch.blick.news.fr.R;

import com.jwplayer.pub.api.media.audio.AudioTrack;
import com.jwplayer.ui.views.AudiotracksSubmenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.VastAdsView;

import welrero.NextUpCardView;

// Observer whose reaction is selected by kind
public final class TrackBinder implements Observer {

    public final Object target;
    public final int kind;

    public TrackBinder(Object t, int kind) {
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
                AudioTrack track = (AudioTrack) p;
                // detach the listener so that restoring the selection is not reported
                view.setOnCheckedChangeListener(null);
                if (track != null) {
                    // A track with no entry in view.b, or a null track, clears the check instead
                    // of selecting anything.
                    Integer id = (Integer) view.b.get(track);
                    if (id != null) {
                        view.check(id);
                    } else {
                        view.clearCheck();
                    }
                } else {
                    view.clearCheck();
                }
                view.setOnCheckedChangeListener(view.e);
                break;
            }
            case 2: {
                CenterControlsView view = (CenterControlsView)target;
                // The values 8 and 0 are View.GONE and View.VISIBLE, so a true value shows V and a
                // false one hides it.
                int bottom = 8;
                if (((Boolean)p).booleanValue()) {
                    bottom = 0;
                }
                view.V.setVisibility(bottom);
                break;
            }
            case 3: {
                VastAdsView view = (VastAdsView) target;
                // Unboxing requires a non-null Boolean.
                boolean completed = (Boolean) p;
                Boolean shown = view.a.r.e();
                boolean isShown = shown != null ? shown.booleanValue() : false;
                // With completed and shown both true, d, c and k are all visible and c takes the
                // overlay colour. With completed false, only c stays visible, and it turns
                // transparent.
                view.d.setVisibility(completed ? View.VISIBLE : View.GONE);
                View background = view.c;
                background.setVisibility(View.VISIBLE);
                background.setBackgroundColor(completed ? view.getResources().getColor(R.color.jw_controls_overlay)
                        : view.getResources().getColor(R.color.jw_transparent));
                view.k.setVisibility(isShown && completed ? View.VISIBLE : View.GONE);
                break;
            }
            default: {
                ((NextUpCardView)target).setNextUpText((String)p);
                break;
            }
        }
    }
}
