// Stand-in for com.google.android.gms.cast.framework.SessionManager (Play services cast framework): the cast sessions of the app; a session exists only while one was started and not ended.
package com.google.android.gms.cast.framework;

public class SessionManager {
    private boolean currentSession;

    public boolean hasCurrentSession() {
        return currentSession;
    }

    public void endCurrentSession(boolean stopCasting) {
        currentSession = false;
    }
}
