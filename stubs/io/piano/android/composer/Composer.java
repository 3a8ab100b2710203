// Stand-in for io.piano.android.composer.Composer: the paywall/experience SDK entry point; keeps the user token the app hands it, asks no server.
package io.piano.android.composer;

import io.piano.android.composer.listeners.EventTypeListener;
import io.piano.android.composer.listeners.ExceptionListener;
import io.piano.android.composer.model.ExperienceRequest;
import io.piano.android.composer.model.events.EventType;
import java.util.Collection;

public final class Composer {

    public enum Endpoint {
        PRODUCTION,
        SANDBOX
    }

    private static Composer instance;

    private String userToken;

    private String aid;

    private Endpoint endpoint;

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
     * Asks for the experience of a page. Without init the request fails, as in the SDK; after init
     * this stand-in has no experience server, so the experience is empty: no event reaches the
     * listeners (as for a page no experience targets).
     */
    public void getExperience(
            ExperienceRequest request,
            Collection<? extends EventTypeListener<? extends EventType>> eventTypeListeners,
            ExceptionListener exceptionListener) {
        if (getAid() == null) {
            exceptionListener.onException(new ComposerException(
                    new IllegalStateException("Composer.init must be called before getExperience for " + request.getUrl())));
        }
    }
}
