// Stand-in for com.google.android.gms.cast.MediaStatus: TODO-DESC
package com.google.android.gms.cast;

public class MediaStatus {}
