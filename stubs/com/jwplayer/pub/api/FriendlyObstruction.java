// Stand-in for com.jwplayer.pub.api.FriendlyObstruction (JW Player SDK 4): a view over the player that ad measurement should not count as covering the ad, and why it is there.
package com.jwplayer.pub.api;

import android.view.View;

public class FriendlyObstruction {
    private final View view;
    private final Purpose purpose;

    public FriendlyObstruction(View view, Purpose purpose) {
        this.view = view;
        this.purpose = purpose;
    }

    public enum Purpose {
        VIDEO_CONTROLS,
        CLOSE_AD,
        NOT_VISIBLE,
        OTHER
    }
}
