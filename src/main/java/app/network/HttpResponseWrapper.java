/*
 * Adapts an OkHttp Response to Response2. Status and success come straight from the response,
 * message reads the Last-Modified header, headers wraps the body in j5_2 once and reuses it, and
 * cookies lists the header names.
 */
package app.network;

import okhttp3.Response;

import com.google.android.gms.internal.pal.j5_2;

import app.net.Response2;

import java.util.ArrayList;

/**
 * Wraps a Response response. A null response is tolerated only by isSuccessful, code and message.
 */
public final class HttpResponseWrapper implements Response2 {

    public final Response response;

    public j5_2 cachedBody;

    public HttpResponseWrapper(Response response) {
        this.response = response;
    }

    @Override
    public boolean isSuccessful() {
        return response != null && response.isSuccessful();
    }

    @Override
    public int code() {
        return response == null ? 0 : response.code();
    }

    @Override
    public String message() {
        return response == null ? null : response.header("Last-Modified");
    }

    @Override
    public j5_2 headers() {
        if (cachedBody != null) {
            return cachedBody;
        } else {
            // The wrapper is built from the body on the first call only; later calls return the
            // same object.
            return (cachedBody = new j5_2(response.body()));
        }
    }

    @Override
    public ArrayList cookies() {
        return new ArrayList<>(response.headers().names());
    }

    @Override
    public void close() {
        response.close();
    }
}
