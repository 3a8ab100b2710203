// Stand-in for com.google.android.gms.cast.CastMediaControlIntent: TODO-DESC
package com.google.android.gms.cast;

public class CastMediaControlIntent {}
