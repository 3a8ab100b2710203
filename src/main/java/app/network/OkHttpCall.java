package app.network;

import bn0.d0_2;
import bn0.e_2;
import bn0.f_2;

import app.net.Call2;
import app.net.Callback2;
import app.net.Client;

import java.io.IOException;

/**
 * Adapts an e_2 call to Call2, wrapping each response in HttpResponseWrapper.
 */
public final class OkHttpCall implements Call2 {

    public final e_2 call;

    public OkHttpCall(e_2 call) {
        this.call = call;
    }

    public void enqueue(final Callback2 callback) {
        final f_2 okCallback = new f_2() {

            @Override
            public void onResponse(final e_2 call, final d0_2 response) {
                // A null callback is allowed: the call still runs, and its result is dropped.
                if (callback != null) {
                    callback.onResponse(OkHttpCall.this, new HttpResponseWrapper(response));
                }
            }

            @Override
            public void onFailure(final e_2 call, final IOException exception) {
                if (callback != null) {
                    callback.onFailure(OkHttpCall.this, exception);
                }
            }

        };

        this.call.M(okCallback);
    }

    /**
     * Despite its name, this method cancels the call and then disposes the given client if one is
     * passed.
     */
    @Override
    public void enqueue(final Client client) {
        if (this.call != null) {
            this.call.cancel();
        }
        if (client != null) {
            client.dispose();
        }
    }

    @Override
    public void cancel() {
        // Passing null cancels the call without disposing any client.
        enqueue((Client) null);
    }

    @Override
    public HttpResponseWrapper execute() throws IOException {
        return new HttpResponseWrapper(this.call.execute());
    }
}
