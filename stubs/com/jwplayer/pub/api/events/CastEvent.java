// Stand-in for com.jwplayer.pub.api.events.CastEvent (JW Player SDK 4): casting started or stopped, with the receiver's name.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class CastEvent extends Event {
    private final String deviceName;
    private final boolean active;

    public CastEvent(JWPlayer player, String deviceName, boolean active) {
        super(player);
        this.deviceName = deviceName;
        this.active = active;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public boolean isActive() {
        return active;
    }
}
