// Stand-in for com.google.android.gms.cast.AdBreakStatus: TODO-DESC
package com.google.android.gms.cast;

public class AdBreakStatus {}
