// Stand-in for com.google.android.gms.cast.ApplicationMetadata: TODO-DESC
package com.google.android.gms.cast;

public class ApplicationMetadata {}
