// Stand-in for com.google.android.gms.cast.CastDevice: TODO-DESC
package com.google.android.gms.cast;

public class CastDevice {}
