// Stand-in for com.google.android.gms.cast.MediaMetadata: TODO-DESC
package com.google.android.gms.cast;

public class MediaMetadata {}
