// Stand-in for com.google.android.gms.cast.framework.Session: TODO-DESC
package com.google.android.gms.cast.framework;

public class Session {}
