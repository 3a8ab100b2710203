/*
 * Click handler that runs one of five actions chosen by kind against the target given at
 * construction, casting target to the type that case needs. Kinds 0 and 1 hand off to static click
 * methods, 2 closes chapters, 3 flips a captions setting, and any other kind handles a switch on a
 * k_2 fragment. That last path passes the switch state to updateVendorConsent, recolors the
 * switch, then sends the same state as an event object to the fragment's listener.
 */
package player.animation.actions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import ch.blick.news.seldato.ui.controls.ControlsView;
import ch.blick.news.seldato.ui.controls.ControlsViewModel;
import ch.blick.news.fr.R;

import com.jwplayer.ui.views.ChaptersView;
import com.jwplayer.ui.views.ControlbarView;
import com.lansano.otpublishers.headless.Internal.Event.a_2;
import com.lansano.otpublishers.headless.Internal.Event.b_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.UI.fragment.k_2;

import adapters.PlaybackAdapter;
import app.configuration.ReceiverRegistrar;
import app.player.settings2.FullscreenPresenter;
import app.player.settings2.PlayerViewModel;
import tracking.debug2.DalviRixViewListView;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public NavigationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ControlsView.onFullscreenClick((ControlsViewModel) this.target, view);
                break;
            case 1:
                DalviRixViewListView.onNavigationClick((DalviRixViewListView) this.target, view);
                break;
            case 2:
                // The presenter gets onControlsChanged(FALSE) first, then its playerController,
                // which must be a PlaybackAdapter, gets onChaptersClosed.
                FullscreenPresenter fullscreenPresenter = ((ChaptersView) this.target).y;
                fullscreenPresenter.onControlsChanged(Boolean.FALSE);
                ((PlaybackAdapter) fullscreenPresenter.playerController).onChaptersClosed();
                break;
            case 3:
                PlayerViewModel playerViewModel = ((ControlbarView) this.target).y;
                // Negating the current value makes each click flip it, on to off and off to on;
                // refreshState runs only after the new value is handed on.
                boolean enabled = !playerViewModel.hasCaptionsLiveData.e();
                playerViewModel.captionsController.F(enabled);
                playerViewModel.refreshState();
                break;
            default:
                k_2 fragment = (k_2) this.target;
                // Consent is written before the colors change and the event is sent, and each step
                // reads n1.isChecked() again rather than caching it.
                fragment.l1.updateVendorConsent("general", fragment.r1, fragment.n1.isChecked());

                // A checked switch is styled by w2; the unchecked branch tints track and thumb
                // itself.
                if (fragment.n1.isChecked()) {
                    fragment.w2(fragment.n1);
                } else {
                    SwitchCompat switchCompat = fragment.n1;
                    int i;
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so a non-null x1 or w1 must hold a valid color; null falls back to a
                    // resource color.
                    if (fragment.x1 != null) {
                        switchCompat.getTrackDrawable().setTint(Color.parseColor(fragment.x1));
                    } else {
                        Object object = ReceiverRegistrar.lock;
                        switchCompat.getTrackDrawable().setTint(ReceiverRegistrar.ColorResources.getColor(fragment.k1, R.color.light_greyOT));
                    }
                    Drawable thumbDrawable = fragment.n1.getThumbDrawable();
                    if (fragment.w1 != null) {
                        i = Color.parseColor(fragment.w1);
                    } else {
                        Context context = fragment.k1;
                        Object object = ReceiverRegistrar.lock;
                        i = ReceiverRegistrar.ColorResources.getColor(context, R.color.contentTextColorOT);
                    }
                    thumbDrawable.setTint(i);
                }

                String vendorId = fragment.m1.optString("VendorCustomId");
                b_2 vendorListData = new b_2(15);
                vendorListData.b = vendorId;
                // The event carries the vendor id read from m1 and encodes the switch as 1 when
                // checked and 0 when not.
                vendorListData.c = fragment.n1.isChecked() ? 1 : 0;
                vendorListData.e = "general";
                a_2 listener = fragment.E1;
                // Without a listener the event is not delivered; only a log entry is written.
                if (listener != null) {
                    listener.a(vendorListData);
                } else {
                    OTLogger.b(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }
                break;
        }
    }
}
