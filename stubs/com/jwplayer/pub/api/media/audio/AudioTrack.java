// Stand-in for com.jwplayer.pub.api.media.audio.AudioTrack (JW Player SDK 4): an audio track, with the SDK's getters that the app's code reads.
package com.jwplayer.pub.api.media.audio;

public class AudioTrack {
    private final String name;
    private final String language;
    private final String groupId;
    private final boolean defaultTrack;
    private final boolean autoSelect;

    public AudioTrack(String name, boolean defaultTrack, boolean autoSelect, String language, String groupId) {
        this.name = name;
        this.language = language;
        this.groupId = groupId;
        this.defaultTrack = defaultTrack;
        this.autoSelect = autoSelect;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isDefaultTrack() {
        return defaultTrack;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }
}
