/*
 * Network call contract: run blocking, enqueue on a client, or cancel.
 */
package app.net;

import app.network.HttpResponseWrapper;

import java.io.IOException;

public interface Call2 {
    HttpResponseWrapper execute() throws IOException;
    void enqueue(final Client client);
    void cancel();
}
