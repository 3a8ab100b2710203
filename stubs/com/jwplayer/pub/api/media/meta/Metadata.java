// Stand-in for com.jwplayer.pub.api.media.meta.Metadata (JW Player SDK 4): the timed metadata of a stream, as its ID3 frames.
package com.jwplayer.pub.api.media.meta;

import java.util.List;

public class Metadata {
    private final List<Object> id3Metadata;

    public Metadata(List<Object> id3Metadata) {
        this.id3Metadata = id3Metadata;
    }

    public List<Object> getId3Metadata() {
        return id3Metadata;
    }
}
