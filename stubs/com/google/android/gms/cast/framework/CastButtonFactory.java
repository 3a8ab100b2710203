// Stand-in for com.google.android.gms.cast.framework.CastButtonFactory: TODO-DESC
package com.google.android.gms.cast.framework;

public class CastButtonFactory {}
