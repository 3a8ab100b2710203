// Stand-in for com.google.android.gms.cast.MediaTrack: TODO-DESC
package com.google.android.gms.cast;

public class MediaTrack {
    public static class Builder {}
}
