// Stand-in for com.jwplayer.pub.api.JWPlayer (JW Player SDK 4): the player handle the app's code is given; of its members the app asks only for the view model of a UI group.
package com.jwplayer.pub.api;

import com.jwplayer.pub.ui.viewmodels.UiViewModel;

public interface JWPlayer {
    UiViewModel getViewModelForUiGroup(UiGroup uiGroup);
}
