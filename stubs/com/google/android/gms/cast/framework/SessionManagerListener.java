// Stand-in for com.google.android.gms.cast.framework.SessionManagerListener: TODO-DESC
package com.google.android.gms.cast.framework;

public interface SessionManagerListener {}
