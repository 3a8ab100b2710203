package app.network;

import bn0.d0_2;

import com.google.android.gms.internal.pal.j5_2;

import app.net.Response2;

import java.util.ArrayList;

/**
 * Wraps a d0_2 response. A null response is tolerated only by isSuccessful, code and message.
 */
public final class HttpResponseWrapper implements Response2 {

    public final d0_2 response;

    public j5_2 cachedBody;

    public HttpResponseWrapper(d0_2 response) {
        this.response = response;
    }

    @Override
    public boolean isSuccessful() {
        return response != null && response.b0();
    }

    @Override
    public int code() {
        // A null response reports code 0.
        return response == null ? 0 : response.y();
    }

    @Override
    public String message() {
        // message() returns the Last-Modified header value, not the status message.
        return response == null ? null : response.M("Last-Modified");
    }

    @Override
    public j5_2 headers() {
        // The j5_2 is built once and cached. Later calls return the same instance.
        if (cachedBody != null) {
            return cachedBody;
        } else {
            return (cachedBody = new j5_2(response.h()));
        }
    }

    @Override
    public ArrayList cookies() {
        // Returns a new list on every call.
        return new ArrayList<>(response.a0().e());
    }

    @Override
    public void close() {
        response.close();
    }
}
