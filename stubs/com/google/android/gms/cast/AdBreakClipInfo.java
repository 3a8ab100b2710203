// Stand-in for com.google.android.gms.cast.AdBreakClipInfo: TODO-DESC
package com.google.android.gms.cast;

public class AdBreakClipInfo {}
