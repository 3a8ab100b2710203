// Stand-in for com.google.android.gms.cast.MediaInfo: TODO-DESC
package com.google.android.gms.cast;

public class MediaInfo {
    public static class Builder {}
}
