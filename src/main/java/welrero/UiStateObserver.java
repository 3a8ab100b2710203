/*
 * Applies observed values to menu, casting and ad views, picking the view type and the logic by
 * kind. Kind 0 replaces the cast-device list, 1 sets center-control text from HTML, and 2 switches
 * the settings menu between submenus. Kinds 3 and 4 set playback-rate and quality submenu
 * visibility, and any other kind shows an ad text element when the text has content. The target
 * must match what its kind expects.
 */
package welrero;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.playback.UiComponent;
import app.playlist.CastDeviceAdapter;
import com.jwplayer.ui.views.CastingMenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.PlaybackRatesSubmenuView;
import com.jwplayer.ui.views.QualitySubmenuView;
import com.jwplayer.ui.views.VastAdsView;

import java.util.ArrayList;
import java.util.List;

// View binding helper: observe() callbacks for several views, chosen by kind.
public final class UiStateObserver implements Observer {
    public final int kind;
    public final ViewGroup target;

    public UiStateObserver(ViewGroup target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                CastingMenuView view = (CastingMenuView) this.target;
                List devices = (List) value;
                CastDeviceAdapter adapter = view.B;

                // A null list is replaced by an empty list, so the adapter always holds a list
                // when notifyDataSetChanged redraws it.
                if (devices == null) {
                    devices = new ArrayList();
                }

                adapter.devices = devices;
                adapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                CenterControlsView view = (CenterControlsView) this.target;
                String text = (String) value;
                String html;

                // HTML is reduced to plain text for both the visible text and the content
                // description. "<b>Live</b>" becomes "Live", and null yields "" for both.
                if (text == null) {
                    html = "";
                } else {
                    view.getClass();
                    html = Html.fromHtml(text).toString();
                }

                TextView textView = view.A;
                textView.setText(html);
                String label = "";

                if (text != null) {
                    label = Html.fromHtml(text).toString();
                }

                textView.setContentDescription(label);
                break;
            }
            case 2: {
                MenuView view = (MenuView) this.target;
                UiComponent screen = (UiComponent) value;
                UiComponent target = UiComponent.SETTINGS_QUALITY_SUBMENU;
                TextView titleView = view.n;

                // Each submenu screen is checked on its own, and a screen matching none of the
                // four leaves the menu unchanged. The quality and playback submenus call c, set
                // their title from H or G, and make b or e visible. Captions and audio tracks only
                // call f.
                if (screen == target) {
                    view.c();
                    titleView.setText(view.H);
                    view.b.setVisible(true);
                }

                if (screen == UiComponent.SETTINGS_CAPTIONS_SUBMENU) {
                    view.f();
                }

                if (screen == UiComponent.SETTINGS_AUDIOTRACKS_SUBMENU) {
                    view.f();
                }

                if (screen == UiComponent.SETTINGS_PLAYBACK_SUBMENU) {
                    view.c();
                    titleView.setText(view.G);
                    view.e.setVisible(true);
                }

                break;
            }
            case 3: {
                PlaybackRatesSubmenuView view = (PlaybackRatesSubmenuView) this.target;
                Boolean availableValue = (Boolean) value;
                // A missing value counts as available, while a missing uiVisible counts as hidden,
                // so the submenu is visible only when both are true.
                Boolean liveValue = view.d.uiVisible.e();
                boolean live = false;
                if (liveValue != null) {
                    live = liveValue;
                }
                boolean available = true;
                if (availableValue != null) {
                    available = availableValue;
                }
                int visibility;
                if (available) {
                    visibility = live ? 0 : 8;
                } else {
                    visibility = 8;
                }
                view.setVisibility(visibility);
                break;
            }
            case 4: {
                QualitySubmenuView view = (QualitySubmenuView) this.target;
                Boolean availableValue = (Boolean) value;
                boolean available = false;
                if (availableValue != null) {
                    view.getClass();
                    available = availableValue;
                }

                // The defaults are the other way round from kind 3: a missing value hides the
                // submenu, and a missing enabled flag permits it.
                Boolean liveValue = view.c.enabled.e();
                boolean live = true;
                if (liveValue != null) {
                    live = liveValue;
                }
                int visibility;
                if (live && available) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
                view.setVisibility(visibility);
                break;
            }
            default: {
                VastAdsView view = (VastAdsView) this.target;
                String text = (String) value;
                int visibility = 8;
                // i is shown only for non-null, non-empty text, so "" or null hides it.
                if (text != null) {
                    view.getClass();
                    if (!text.isEmpty()) {
                        visibility = 0;
                    }
                }

                view.i.setVisibility(visibility);
                break;
            }
        }

    }
}
