// Stand-in for com.jwplayer.pub.api.media.audio.AudioTrack (JW Player SDK 4): an audio track, with the SDK's public shrunk fields that the app's code reads.
package com.jwplayer.pub.api.media.audio;

public class AudioTrack {
    public final String a;
    public final String b;
    public final String c;
    public final boolean d;
    public final boolean e;

    public AudioTrack(String name, boolean defaultTrack, boolean autoSelect, String language, String groupId) {
        a = name;
        b = language;
        c = groupId;
        d = defaultTrack;
        e = autoSelect;
    }
}
