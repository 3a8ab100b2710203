// Stand-in for io.piano.android.composer.Composer: the paywall/experience SDK entry point; keeps the user token the app hands it, asks no experience server unless a test sets one.
package io.piano.android.composer;

import io.piano.android.composer.listeners.EventTypeListener;
import io.piano.android.composer.listeners.ExceptionListener;
import io.piano.android.composer.model.ExperienceRequest;
import io.piano.android.composer.model.events.EventType;
import io.piano.android.composer.model.Event;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public final class Composer {

    public enum Endpoint {
        PRODUCTION,
        SANDBOX
    }

    private static Composer instance;

    private String userToken;

    private String aid;

    private Endpoint endpoint;

    /** What the experience server answers for a request; none here unless a test sets it. */
    private Function<ExperienceRequest, List<Event<? extends EventType>>> experienceServer;

    private Composer() {
    }

    /** Sets up the SDK for one Piano application (aid) at one endpoint, as the SDK's init does. */
    public static synchronized void init(android.content.Context context, String aid, Endpoint endpoint) {
        Composer composer = getInstance();
        composer.aid = aid;
        composer.endpoint = endpoint;
    }

    public synchronized String getAid() {
        return aid;
    }

    public static synchronized Composer getInstance() {
        if (instance == null) {
            instance = new Composer();
        }
        return instance;
    }

    /** Sets (or, with null, clears) the signed-in user's token; returns this, as the SDK does. */
    public synchronized Composer userToken(String token) {
        userToken = token;
        return this;
    }

    /**
     * Sets (or, with null, removes) the experience server this stand-in asks. Only a test calls it:
     * the app has no such call.
     */
    public synchronized void setExperienceServer(Function<ExperienceRequest, List<Event<? extends EventType>>> server) {
        experienceServer = server;
    }

    /**
     * Asks for the experience of a page. Without init the request fails, as in the SDK. After init,
     * each event the experience server answers goes to every listener that can process it, as the
     * SDK hands them over; without a server (none here unless a test sets one) the experience is
     * empty: no event reaches the listeners (as for a page no experience targets).
     */
    public void getExperience(
            ExperienceRequest request,
            Collection<? extends EventTypeListener<? extends EventType>> eventTypeListeners,
            ExceptionListener exceptionListener) {
        if (getAid() == null) {
            exceptionListener.onException(new ComposerException(
                    new IllegalStateException("Composer.init must be called before getExperience for " + request.getUrl())));
            return;
        }
        Function<ExperienceRequest, List<Event<? extends EventType>>> server;
        synchronized (this) {
            server = experienceServer;
        }
        if (server == null) {
            return;
        }
        for (Event<? extends EventType> event : server.apply(request)) {
            @SuppressWarnings("unchecked")
            Event<EventType> anyEvent = (Event<EventType>) event;
            for (EventTypeListener<? extends EventType> listener : eventTypeListeners) {
                @SuppressWarnings("unchecked")
                EventTypeListener<EventType> anyListener = (EventTypeListener<EventType>) listener;
                if (anyListener.canProcess(anyEvent)) {
                    anyListener.onExecuted(anyEvent);
                }
            }
        }
    }
}
