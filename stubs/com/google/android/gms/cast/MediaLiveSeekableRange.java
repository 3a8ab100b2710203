// Stand-in for com.google.android.gms.cast.MediaLiveSeekableRange: TODO-DESC
package com.google.android.gms.cast;

public class MediaLiveSeekableRange {}
