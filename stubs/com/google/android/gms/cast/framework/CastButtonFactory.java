// Stand-in for com.google.android.gms.cast.framework.CastButtonFactory (Play services cast framework): wires a media route button to the cast devices. Without Play services there are no devices, so the button only learns its route selector.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton mediaRouteButton) {
        mediaRouteButton.setRouteSelector(MediaRouteSelector.EMPTY);
    }
}
