// Stand-in for com.google.android.gms.cast.AdBreakInfo: TODO-DESC
package com.google.android.gms.cast;

public class AdBreakInfo {}
