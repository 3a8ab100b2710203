// Stand-in for com.jwplayer.pub.ui.viewmodels.PlayerControlsViewModel (JW Player SDK 4): the view model of the container around the player's built-in controls.
package com.jwplayer.pub.ui.viewmodels;

public class PlayerControlsViewModel extends UiViewModel {
}
