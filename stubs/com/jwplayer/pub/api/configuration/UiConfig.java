// Stand-in for com.jwplayer.pub.api.configuration.UiConfig (JW Player SDK 4): which groups of the player UI are shown, built by showing or hiding each UiGroup (all hidden until shown), and the SDK's has*() getter of each group.
package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.UiGroup;

import java.util.EnumSet;
import java.util.Set;

public class UiConfig {
    private final Set<UiGroup> shown;

    private UiConfig(Builder builder) {
        shown = EnumSet.copyOf(builder.shown);
    }

    public boolean hasOverlay() {
        return shown.contains(UiGroup.OVERLAY);
    }

    public boolean hasControlbar() {
        return shown.contains(UiGroup.CONTROLBAR);
    }

    public boolean hasCenterControls() {
        return shown.contains(UiGroup.CENTER_CONTROLS);
    }

    public boolean hasNextUp() {
        return shown.contains(UiGroup.NEXT_UP);
    }

    public boolean hasSideSeek() {
        return shown.contains(UiGroup.SIDE_SEEK);
    }

    public boolean hasLogoView() {
        return shown.contains(UiGroup.LOGO_VIEW);
    }

    public boolean hasError() {
        return shown.contains(UiGroup.ERROR);
    }

    public boolean hasPlaylist() {
        return shown.contains(UiGroup.PLAYLIST);
    }

    public boolean hasQualitySubMenu() {
        return shown.contains(UiGroup.SETTINGS_QUALITY_SUBMENU);
    }

    public boolean hasCaptionsSubMenu() {
        return shown.contains(UiGroup.SETTINGS_CAPTIONS_SUBMENU);
    }

    public boolean hasPlaybackRatesSubMenu() {
        return shown.contains(UiGroup.SETTINGS_PLAYBACK_SUBMENU);
    }

    public boolean hasAudiotracksSubMenu() {
        return shown.contains(UiGroup.SETTINGS_AUDIOTRACKS_SUBMENU);
    }

    public boolean hasMenu() {
        return shown.contains(UiGroup.SETTINGS_MENU);
    }

    public boolean hasPlayerControlsContainer() {
        return shown.contains(UiGroup.PLAYER_CONTROLS_CONTAINER);
    }

    public boolean hasCastingMenu() {
        return shown.contains(UiGroup.CASTING_MENU);
    }

    public boolean hasChapters() {
        return shown.contains(UiGroup.CHAPTERS);
    }

    public boolean hasAds() {
        return shown.contains(UiGroup.ADS_CONTROL);
    }

    /**
     * This builder offers only show and hide; the SDK's builder also has displayAllControls and
     * hideAllControls to set every group at once.
     */
    public static class Builder {
        private final EnumSet<UiGroup> shown = EnumSet.noneOf(UiGroup.class);

        public Builder show(UiGroup uiGroup) {
            shown.add(uiGroup);
            return this;
        }

        public Builder hide(UiGroup uiGroup) {
            shown.remove(uiGroup);
            return this;
        }

        public UiConfig build() {
            return new UiConfig(this);
        }
    }
}
