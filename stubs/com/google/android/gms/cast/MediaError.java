// Stand-in for com.google.android.gms.cast.MediaError: TODO-DESC
package com.google.android.gms.cast;

public class MediaError {}
