// Stand-in for com.google.android.gms.cast.framework.CastSession: TODO-DESC
package com.google.android.gms.cast.framework;

public class CastSession {}
