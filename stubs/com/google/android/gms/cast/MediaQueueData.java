// Stand-in for com.google.android.gms.cast.MediaQueueData: TODO-DESC
package com.google.android.gms.cast;

public class MediaQueueData {
    public static class Builder {}
}
