// Stand-in for com.jwplayer.pub.api.JWPlayer (JW Player SDK 4): the player handle the app's code is given, with the members the app calls (set-up, playback commands, listeners, UI view models).
package com.jwplayer.pub.api;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.listeners.EventListener;
import com.jwplayer.pub.ui.viewmodels.UiViewModel;

public interface JWPlayer {
    UiViewModel getViewModelForUiGroup(UiGroup uiGroup);

    FriendlyAdObstructions getFriendlyAdObstructions();

    void setup(PlayerConfig playerConfig);

    void play();

    void pause();

    void stop();

    void next();

    void seek(double position);

    void playlistItem(int index);

    int getPlaylistIndex();

    void setMute(boolean mute);

    void setForceControlsVisibility(boolean forceVisible);

    void addListeners(EventListener listener, EventType... eventTypes);

    void removeListeners(EventListener listener, EventType... eventTypes);
}
