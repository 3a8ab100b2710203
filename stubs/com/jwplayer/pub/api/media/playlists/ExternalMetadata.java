// Stand-in for com.jwplayer.pub.api.media.playlists.ExternalMetadata (JW Player SDK 4): a timed metadata range of a playlist item, with the SDK's getters.
package com.jwplayer.pub.api.media.playlists;

public class ExternalMetadata {
    private final int id;
    private final double startTime;
    private final double endTime;

    public ExternalMetadata(int id, double startTime, double endTime) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public double getStartTime() {
        return startTime;
    }

    public double getEndTime() {
        return endTime;
    }
}
