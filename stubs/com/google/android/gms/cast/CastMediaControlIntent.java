// Stand-in for com.google.android.gms.cast.CastMediaControlIntent (Google Cast SDK): the id of Google's default media receiver.
package com.google.android.gms.cast;

public final class CastMediaControlIntent {
    public static final String DEFAULT_MEDIA_RECEIVER_APPLICATION_ID = "CC1AD845";

    private CastMediaControlIntent() {
    }
}
