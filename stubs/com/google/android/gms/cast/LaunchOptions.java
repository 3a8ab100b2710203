// Stand-in for com.google.android.gms.cast.LaunchOptions: TODO-DESC
package com.google.android.gms.cast;

public class LaunchOptions {}
