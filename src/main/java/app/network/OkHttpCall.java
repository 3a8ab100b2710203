/*
 * Adapts an OkHttp Call to Call2: enqueue runs the call asynchronously and forwards its result or
 * failure to a Callback2, execute runs it on the calling thread, and cancel stops it.
 */
package app.network;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import app.net.Call2;
import app.net.Callback2;
import app.net.Client;

import java.io.IOException;

/**
 * Adapts an Call call to Call2, wrapping each response in HttpResponseWrapper.
 */
public final class OkHttpCall implements Call2 {

    public final Call call;

    public OkHttpCall(Call call) {
        this.call = call;
    }

    public void enqueue(final Callback2 callback) {
        final Callback okCallback = new Callback() {

            @Override
            public void onResponse(final Call call, final Response response) {
                // With a null callback the result is not delivered anywhere.
                if (callback != null) {
                    callback.onResponse(OkHttpCall.this, new HttpResponseWrapper(response));
                }
            }

            @Override
            public void onFailure(final Call call, final IOException exception) {
                if (callback != null) {
                    callback.onFailure(OkHttpCall.this, exception);
                }
            }

        };

        this.call.enqueue(okCallback);
    }

    @Override
    public void enqueue(final Client client) {
        // Cancels the call and then disposes the given client, if any; cancel reuses this path
        // with no client.
        if (this.call != null) {
            this.call.cancel();
        }
        if (client != null) {
            client.dispose();
        }
    }

    @Override
    public void cancel() {
        enqueue((Client) null);
    }

    @Override
    public HttpResponseWrapper execute() throws IOException {
        // Blocks until the response arrives; an IOException from OkHttp passes to the caller.
        return new HttpResponseWrapper(this.call.execute());
    }
}
