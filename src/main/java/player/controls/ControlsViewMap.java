/*
 * Builds a lookup from each UiComponent to the view returned by the matching getter of a
 * ControlsContainerView. It keeps that lookup next to a presenter map keyed by the same enum, so
 * one key finds both a component's view and its presenter. It also holds an ImageLoader and the
 * LifecycleOwner passed in. All work happens in the constructor; afterwards the maps are only read
 * or changed by callers.
 */
package player.controls;

import androidx.lifecycle.LifecycleOwner;

import com.jwplayer.ui.views.ControlsContainerView;

import app.playback.UiComponent;

import app.player.settings2.ControlsPresenter;

import helpers.ImageLoader;
import helpers.ImageLoaderImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class ControlsViewMap {

    public final ImageLoader layoutHelper;
    /**
     * Stored as given, not copied; ControlsBinding passes the dispatcher's own controls map, so
     * presenters that dispatcher adds later are visible here too.
     */
    public final Map<UiComponent, ControlsPresenter> controlsByType;
    /**
     * Raw map from UiComponent to view; a constant with no case in the switch has no entry, so a
     * lookup for it returns null.
     */
    public final HashMap viewsByType;
    public final LifecycleOwner lifecycleOwner;
    public HashSet hiddenViews;

    /**
     * Values returned by the container's getters are stored as they come, including null, and the
     * local map is assigned to the field only after the loop finishes.
     */
    public ControlsViewMap(ControlsContainerView container,
                           HashMap controlsMap,
                           ImageLoaderImpl helper,
                           LifecycleOwner lifecycleOwner) {
        HashMap views = new HashMap();
        // Walks every constant in enum order. Example: SETTINGS_QUALITY_SUBMENU maps to the
        // quality submenu inside getMenuView(), while PLAYER_CONTROLS_CONTAINER maps to the
        // container itself.
        for(UiComponent component: UiComponent.values()) {
            switch(component) {
                case OVERLAY:
                    views.put(component, container.getOverlayView());
                    break;
                case CONTROLBAR:
                    views.put(component, container.getControlbarView());
                    break;
                case CENTER_CONTROLS:
                    views.put(component, container.getCenterControlsView());
                    break;
                case NEXT_UP:
                    views.put(component, container.getNextUpView());
                    break;
                case SIDE_SEEK:
                    views.put(component, container.getSideSeekView());
                    break;
                case LOGO_VIEW:
                    views.put(component, container.getLogoView());
                    break;
                case ERROR:
                    views.put(component, container.getErrorView());
                    break;
                case PLAYLIST:
                    views.put(component, container.getPlaylistView());
                    break;
                case SETTINGS_MENU:
                    views.put(component, container.getMenuView());
                    break;
                case SETTINGS_QUALITY_SUBMENU:
                    views.put(component, container.getMenuView().getQualitySubmenuView());
                    break;
                case SETTINGS_CAPTIONS_SUBMENU:
                    views.put(component, container.getMenuView().getCaptionsSubmenuView());
                    break;
                case SETTINGS_PLAYBACK_SUBMENU:
                    views.put(component, container.getMenuView().getPlaybackRatesSubmenuView());
                    break;
                case SETTINGS_AUDIOTRACKS_SUBMENU:
                    views.put(component, container.getMenuView().getAudiotracksSubmenuView());
                    break;
                case PLAYER_CONTROLS_CONTAINER:
                    views.put(component, container);
                    break;
                case CASTING_MENU:
                    views.put(component, container.getCastingMenuView());
                    break;
                case CHAPTERS:
                    views.put(component, container.getChaptersView());
                    break;
                case ADS_CONTROL:
                    views.put(component, container.getVastView());
                    break;
                // Constants not listed above get no view entry.
                default:
                    break;
            }
        }
        this.viewsByType = views;
        this.controlsByType = controlsMap;
        this.layoutHelper = helper;
        this.lifecycleOwner = lifecycleOwner;
    }


}
