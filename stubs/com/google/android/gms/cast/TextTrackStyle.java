// Stand-in for com.google.android.gms.cast.TextTrackStyle: TODO-DESC
package com.google.android.gms.cast;

public class TextTrackStyle {}
