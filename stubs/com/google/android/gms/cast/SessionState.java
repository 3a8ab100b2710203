// Stand-in for com.google.android.gms.cast.SessionState: TODO-DESC
package com.google.android.gms.cast;

public class SessionState {}
