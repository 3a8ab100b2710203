// Stand-in for com.google.android.gms.cast.MediaLoadRequestData: TODO-DESC
package com.google.android.gms.cast;

public class MediaLoadRequestData {
    public static class Builder {}
}
