package app.view;

import java.util.ArrayList;

import session.SessionListener;

/**
 * Static singleton holding two session listener lists, listeners and pendingListeners; both are
 * created empty and, being final, are never replaced.
 */
public final class ListenerRegistry
{
        public final ArrayList<SessionListener> listeners = new ArrayList<>();
        public final ArrayList<SessionListener> pendingListeners = new ArrayList<>();

        public static final ListenerRegistry instance = new ListenerRegistry();

}
