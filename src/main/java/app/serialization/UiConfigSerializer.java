/*
 * Translates between a flat JSON object of seventeen has* booleans and a UiConfig. parse reads
 * each flag, pairs it with a UiComponent, and for every true flag calls show on the matching
 * UiGroup of a UiConfig.Builder; enabling any settings submenu also shows the settings menu.
 * toJson writes the same seventeen keys from the UiConfig getters, so its output uses the names
 * that parse reads.
 */
package app.serialization;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.UiConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ui.UiComponent;

public final class UiConfigSerializer {
    /**
     * Parses a JSONObject to a UiConfig
     */
    public static UiConfig parse(JSONObject json) throws JSONException {
        // Every missing flag defaults to false, so an empty object makes no show or hide call on
        // the builder.
        boolean hasOverlay = json.optBoolean("hasOverlay", false);
        boolean hasControlbar = json.optBoolean("hasControlbar", false);
        boolean hasCenterControls = json.optBoolean("hasCenterControls", false);
        boolean hasNextUp = json.optBoolean("hasNextUp", false);
        boolean hasSideSeek = json.optBoolean("hasSideSeek", false);
        boolean hasLogoView = json.optBoolean("hasLogoView", false);
        boolean hasError = json.optBoolean("hasError", false);
        boolean hasPlaylist = json.optBoolean("hasPlaylist", false);
        boolean hasQualitySubMenu = json.optBoolean("hasQualitySubMenu", false);
        boolean hasCaptionsSubMenu = json.optBoolean("hasCaptionsSubMenu", false);
        boolean hasPlaybackRatesSubMenu = json.optBoolean("hasPlaybackRatesSubMenu", false);
        boolean hasAudiotracksSubMenu = json.optBoolean("hasAudiotracksSubMenu", false);
        boolean hasMenu = json.optBoolean("hasMenu", false);
        boolean hasPlayerControlsContainer = json.optBoolean("hasPlayerControlsContainer", false);
        boolean hasCastingMenu = json.optBoolean("hasCastingMenu", false);
        boolean hasChapters = json.optBoolean("hasChapters", false);
        boolean hasAds = json.optBoolean("hasAds", false);

        // Each JSON flag is paired with exactly one UiComponent so a single switch can handle them
        // all; no component appears twice, so no flag overrides another.
        HashMap<UiComponent, Boolean> map = new HashMap<>();
        map.put(UiComponent.PLAYER_CONTROLS_CONTAINER, hasPlayerControlsContainer);
        map.put(UiComponent.OVERLAY, hasOverlay);
        map.put(UiComponent.CONTROLBAR, hasControlbar);
        map.put(UiComponent.CENTER_CONTROLS, hasCenterControls);
        map.put(UiComponent.NEXT_UP, hasNextUp);
        map.put(UiComponent.SIDE_SEEK, hasSideSeek);
        map.put(UiComponent.LOGO_VIEW, hasLogoView);
        map.put(UiComponent.ERROR, hasError);
        map.put(UiComponent.PLAYLIST, hasPlaylist);
        map.put(UiComponent.SETTINGS_QUALITY_SUBMENU, hasQualitySubMenu);
        map.put(UiComponent.SETTINGS_CAPTIONS_SUBMENU, hasCaptionsSubMenu);
        map.put(UiComponent.SETTINGS_PLAYBACK_SUBMENU, hasPlaybackRatesSubMenu);
        map.put(UiComponent.SETTINGS_AUDIOTRACKS_SUBMENU, hasAudiotracksSubMenu);
        map.put(UiComponent.SETTINGS_MENU, hasMenu);
        map.put(UiComponent.CASTING_MENU, hasCastingMenu);
        map.put(UiComponent.CHAPTERS, hasChapters);
        map.put(UiComponent.ADS_CONTROL, hasAds);

        UiConfig.Builder builder = new UiConfig.Builder();
        // Only true flags reach the switch; a false flag leaves the builder untouched rather than
        // calling hide.
        for (UiComponent uiComponent : map.keySet()) {
            if (map.get(uiComponent)) {
                switch (uiComponent) {
                    // Outside the settings cases, each true flag shows exactly its same-named
                    // UiGroup.
                    case OVERLAY:
                        builder.show(UiGroup.OVERLAY);
                        continue;
                    case CONTROLBAR:
                        builder.show(UiGroup.CONTROLBAR);
                        continue;
                    case CENTER_CONTROLS:
                        builder.show(UiGroup.CENTER_CONTROLS);
                        continue;
                    case NEXT_UP:
                        builder.show(UiGroup.NEXT_UP);
                        continue;
                    case SIDE_SEEK:
                        builder.show(UiGroup.SIDE_SEEK);
                        continue;
                    case LOGO_VIEW:
                        builder.show(UiGroup.LOGO_VIEW);
                        continue;
                    case ERROR:
                        builder.show(UiGroup.ERROR);
                        continue;
                    case PLAYLIST:
                        builder.show(UiGroup.PLAYLIST);
                        continue;
                    // Each submenu case also shows SETTINGS_MENU, so a true submenu flag makes the
                    // menu visible even when "hasMenu" is false.
                    case SETTINGS_QUALITY_SUBMENU:
                        builder.show(UiGroup.SETTINGS_MENU); //Also need to show a default settings menu.
                        builder.show(UiGroup.SETTINGS_QUALITY_SUBMENU);
                        continue;
                    case SETTINGS_CAPTIONS_SUBMENU:
                        builder.show(UiGroup.SETTINGS_MENU); //Also need to show a default settings menu.
                        builder.show(UiGroup.SETTINGS_CAPTIONS_SUBMENU);
                        continue;
                    case SETTINGS_PLAYBACK_SUBMENU:
                        builder.show(UiGroup.SETTINGS_MENU); //Also need to show a default settings menu.
                        builder.show(UiGroup.SETTINGS_PLAYBACK_SUBMENU);
                        continue;
                    case SETTINGS_AUDIOTRACKS_SUBMENU:
                        builder.show(UiGroup.SETTINGS_MENU); //Also need to show a default settings menu.
                        builder.show(UiGroup.SETTINGS_AUDIOTRACKS_SUBMENU);
                        continue;
                    // Runs only when "hasMenu" is true, and then shows or hides the menu based on
                    // four builder fields, so its outcome depends on which submenu cases have
                    // already run in this loop over HashMap keys.
                    case SETTINGS_MENU:
                        boolean showSubmenu = (builder.j
                                || builder.k
                                || builder.l
                                || builder.m);
                        if (showSubmenu) builder.show(UiGroup.SETTINGS_MENU); else builder.hide(UiGroup.SETTINGS_MENU);
                        continue;
                    case PLAYER_CONTROLS_CONTAINER:
                        builder.show(UiGroup.PLAYER_CONTROLS_CONTAINER);
                        continue;
                    case CASTING_MENU:
                        builder.show(UiGroup.CASTING_MENU);
                        continue;
                    case CHAPTERS:
                        builder.show(UiGroup.CHAPTERS);
                        continue;
                    case ADS_CONTROL:
                        builder.show(UiGroup.ADS_CONTROL);
                        continue;
                    default:
                        continue;
                }
            }
        }
        return builder.build();
    }

    /**
     * Converts a UiConfig to a JSONObject
     */
    public static JSONObject toJson(UiConfig uiConfig) {
        JSONObject json = new JSONObject();
        try {
            json.put("hasOverlay", uiConfig.hasOverlay());
            json.put("hasControlbar", uiConfig.hasControlbar());
            json.put("hasCenterControls", uiConfig.hasCenterControls());
            json.put("hasNextUp", uiConfig.hasNextUp());
            json.put("hasSideSeek", uiConfig.hasSideSeek());
            json.put("hasLogoView", uiConfig.hasLogoView());
            json.put("hasError", uiConfig.hasError());
            json.put("hasPlaylist", uiConfig.hasPlaylist());
            json.put("hasQualitySubMenu", uiConfig.hasQualitySubMenu());
            json.put("hasCaptionsSubMenu", uiConfig.hasCaptionsSubMenu());
            json.put("hasPlaybackRatesSubMenu", uiConfig.hasPlaybackRatesSubMenu());
            json.put("hasAudiotracksSubMenu", uiConfig.hasAudiotracksSubMenu());
            json.put("hasMenu", uiConfig.hasMenu());
            json.put("hasPlayerControlsContainer", uiConfig.hasPlayerControlsContainer());
            json.put("hasCastingMenu", uiConfig.hasCastingMenu());
            json.put("hasChapters", uiConfig.hasChapters());
            json.put("hasAds", uiConfig.hasAds());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
