// Stand-in for com.google.android.gms.cast.framework.CastState: TODO-DESC
package com.google.android.gms.cast.framework;

public class CastState {}
