// Stand-in for com.google.android.gms.cast.VideoInfo: TODO-DESC
package com.google.android.gms.cast;

public class VideoInfo {}
