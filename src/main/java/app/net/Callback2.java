/*
 * Receives a call's outcome, either its failure or its response.
 */
package app.net;

public interface Callback2 {
    void onFailure(final Call2 call, final Exception e);
    void onResponse(final Call2 call, final Response2 response);
}
