// Stand-in for com.jwplayer.pub.api.media.meta.Metadata: TODO-DESC
package com.jwplayer.pub.api.media.meta;

public class Metadata {
    public static class Builder {}
}
