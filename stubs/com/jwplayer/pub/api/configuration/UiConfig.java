// Stand-in for com.jwplayer.pub.api.configuration.UiConfig (JW Player SDK 4): which groups of the player UI are shown, built by showing or hiding each UiGroup (all hidden until shown).
package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.UiGroup;

import java.util.EnumSet;
import java.util.Set;

public class UiConfig {
    private final Set<UiGroup> shown;

    private UiConfig(Builder builder) {
        shown = EnumSet.copyOf(builder.shown);
    }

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
