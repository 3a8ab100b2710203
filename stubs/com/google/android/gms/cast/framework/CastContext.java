// Stand-in for com.google.android.gms.cast.framework.CastContext: TODO-DESC
package com.google.android.gms.cast.framework;

public class CastContext {}
