package app.net;

import app.network.OkHttpCall;

import java.util.concurrent.TimeUnit;

/**
 * Basic interface for defining a client that handles network operations with a server.
 */
public interface Client {
    /**
     * Creates a new call for the given request.
     */
    OkHttpCall newCall(RequestBuilder request);

    /**
     * Disposes resources associated with the client.
     */
    void dispose();

    /**
     * Sets the timeout.
     */
    void setTimeout(int duration, TimeUnit timeUnit);
}
