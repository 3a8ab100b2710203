// Stand-in for com.jwplayer.pub.api.media.playlists.ExternalMetadata (JW Player SDK 4): a timed metadata range of a playlist item, with the SDK's public shrunk fields.
package com.jwplayer.pub.api.media.playlists;

public class ExternalMetadata {
    public final int a;
    public final double b;
    public final double c;

    public ExternalMetadata(int id, double startTime, double endTime) {
        a = id;
        b = startTime;
        c = endTime;
    }
}
