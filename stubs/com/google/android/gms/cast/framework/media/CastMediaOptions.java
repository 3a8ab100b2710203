// Stand-in for com.google.android.gms.cast.framework.media.CastMediaOptions: TODO-DESC
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    public static class Builder {}
}
