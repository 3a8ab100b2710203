/*
 * Routes observed values to visibility, label and menu updates of several player views, or to a
 * d0_2 fragment, with the source's type fixed by the construction-time mode. Several modes combine
 * the incoming value with a second value read from the view's own model at the time of the change,
 * so either one can hide the view. Any mode outside 0 to 6 is forwarded to the static D2 of d0_2.
 */
package welrero;

import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.ErrorView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.PlaybackRatesSubmenuView;
import com.jwplayer.ui.views.QualitySubmenuView;
import com.jwplayer.ui.views.VastAdsView;

import java.util.HashMap;
import java.util.List;

import ui.UiComponent;

public final class ViewVisibilityObserver implements Observer {
    // Selects which view this observer updates and how
    public final int mode;
    public final Object source;

    public ViewVisibilityObserver(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                CenterControlsView centerControlsView = (CenterControlsView) this.source;
                Boolean isVisible = (Boolean) obj;
                // A is shown only when the value is true, A has text, and B0 is not VISIBLE (0).
                // This mirrors ViewStateObserver's mode 0 for B. A null value throws on unboxing.
                centerControlsView.A.setVisibility((isVisible.booleanValue() && centerControlsView.A.getText().length() > 0 && centerControlsView.B0.getVisibility() != 0) ? 0 : 8);
                return;
            case 1:
                ControlbarView controlbarView = (ControlbarView) this.source;
                Boolean showControlbar = (Boolean) obj;
                Boolean isControlbarEnabled = controlbarView.y.visible.getValue();
                boolean isControlbarEnabledBool = isControlbarEnabled != null ? isControlbarEnabled.booleanValue() : false;
                // A null value counts as true, leaving y.visible to decide, and a null y.visible
                // counts as false. For example, true with y.visible null gives GONE, and false
                // always gives GONE.
                if (showControlbar != null ? showControlbar.booleanValue() : true) {
                    controlbarView.setVisibility(isControlbarEnabledBool ? 0 : 8);
                } else {
                    controlbarView.setVisibility(8);
                }
                return;
            case 2:
                ErrorView errorView = (ErrorView) this.source;
                Boolean isErrorViewEnabled = (Boolean) obj;
                Boolean isEnabled = errorView.B.visible.getValue();
                boolean isEnabledBool = isEnabled != null ? isEnabled.booleanValue() : false;
                // This follows the same rule as the control bar case but reads B.visible.
                // ViewValueObserver mode 1 reads B.enabled instead, where a null value does not
                // hide.
                if (isErrorViewEnabled != null ? isErrorViewEnabled.booleanValue() : true) {
                    errorView.setVisibility(isEnabledBool ? 0 : 8);
                } else {
                    errorView.setVisibility(8);
                }
                return;
            case 3:
                MenuView menuView = (MenuView) this.source;
                HashMap map = (HashMap) obj;

                menuView.I.clear();

                MenuView.a_2 settingsQuality = new MenuView.a_2(UiComponent.SETTINGS_QUALITY_SUBMENU, menuView.h);
                MenuView.a_2 settingsCaptions = new MenuView.a_2(UiComponent.SETTINGS_CAPTIONS_SUBMENU, menuView.i);
                MenuView.a_2 settingsAudioTracks = new MenuView.a_2(UiComponent.SETTINGS_AUDIOTRACKS_SUBMENU, menuView.j);
                MenuView.a_2 settingsPlaybackRates = new MenuView.a_2(UiComponent.SETTINGS_PLAYBACK_SUBMENU, menuView.k);

                menuView.I.add(settingsQuality);
                menuView.I.add(settingsCaptions);
                menuView.I.add(settingsPlaybackRates);
                menuView.I.add(settingsAudioTracks);

                menuView.C = map;
                menuView.g();

                return;
            case 4:
                PlaybackRatesSubmenuView playbackRatesSubmenuView = (PlaybackRatesSubmenuView) this.source;
                Boolean isRatesVisible = (Boolean) obj;

                boolean isContent = false;
                if (isRatesVisible != null) {
                    isContent = isRatesVisible;
                }

                Boolean isAd = playbackRatesSubmenuView.d.enabled.getValue();
                // The view is hidden when the incoming value is false or null, or when d.enabled
                // is explicitly false. A null enabled does not hide. For example, true with
                // enabled null gives VISIBLE.
                playbackRatesSubmenuView.setVisibility(((isAd != null ? !isAd.booleanValue() : !true) || !isContent) ? 8 : 0);
                return;
            case 5:
                QualitySubmenuView qualitySubmenuView = (QualitySubmenuView) this.source;

                List list = (List) obj;
                // A null list calls d() and attaches no listener. Otherwise b() gets the current
                // quality read from c.currentQuality, and a new CheckedChangeListener is attached
                // only afterwards.
                if (list == null) {
                    qualitySubmenuView.d();
                } else {
                    QualityLevel currentQuality = (QualityLevel) qualitySubmenuView.c.currentQuality.getValue();
                    qualitySubmenuView.b(currentQuality, list);
                    qualitySubmenuView.setOnCheckedChangeListener(new CheckedChangeListener(qualitySubmenuView));
                }
                return;
            case 6:
                VastAdsView vastAdsView = (VastAdsView) this.source;
                String timer = (String) obj;
                // The string is set on g as received, with no formatting or null check in this
                // method.
                vastAdsView.g.setText(timer);
                return;
            default:
                com.lansano.otpublishers.headless.UI.fragment.d0_2.D2((com.lansano.otpublishers.headless.UI.fragment.d0_2) this.source,
                        (List) obj);
                return;
        }
    }
}
