/*
 * Implements the Client interface on OkHttp: newCall builds one shared OkHttpClient on first use,
 * applying any stored timeout and a content-decoding interceptor, and wraps each call in
 * OkHttpCall. dispose hands the client to ClientShutdownTask, which stops its dispatcher threads
 * and drops pooled connections on a background thread.
 */
package app.network;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.OkHttpClient;

import app.net.Client;
import app.net.RequestBuilder;
import app.net.Timeout;

import app.network.decode.ContentDecodingInterceptor;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Builds the OkHttpClient client lazily on the first newCall(), so setTimeout only has effect if it is
 * called before that.
 */
public final class HttpClientFactory implements Client {

    public Timeout timeout;
    public OkHttpClient retrofit;

    @Override
    public void dispose() {
        if (retrofit != null) {
            // The no-argument Handler binds to the calling thread's Looper, so dispose must run on
            // a thread that has one.
            final Handler handler = new Handler();
            handler.post(new ClientShutdownTask(retrofit));
        }
    }

    @Override
    public OkHttpCall newCall(final RequestBuilder request) {
        if (retrofit == null) {

            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (timeout != null) {
                // One value sets the connect, write and read timeouts alike.
                builder.connectTimeout(timeout.duration, timeout.unit)
                        .writeTimeout(timeout.duration, timeout.unit)
                        .readTimeout(timeout.duration, timeout.unit);
            }

            builder.addInterceptor(new ContentDecodingInterceptor());
            retrofit = builder.build();
        }

        // Any RequestBuilder not made by JsonRequestFactory fails this cast with
        // ClassCastException.
        final Request client = ((JsonRequestFactory) request).client;
        final Call call = retrofit.newCall(client);

        return new OkHttpCall(call);
    }

    @Override
    public void setTimeout(final int duration, final TimeUnit unit) {
        timeout = new Timeout(duration, unit);
    }

    public final class ClientShutdownTask implements Runnable {

        /**
         * Held weakly so the queued task does not keep the client alive; if the client has been
         * collected, the task does nothing.
         */
        public final WeakReference<OkHttpClient> clientRef;

        public ClientShutdownTask(final OkHttpClient client) {
            this.clientRef = new WeakReference<>(client);
        }

        @SuppressLint("NewApi")
        @Override
        public void run() {
            try {
                // Runs the shutdown on AsyncTask's executor rather than on the Handler's thread.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        final OkHttpClient client = ClientShutdownTask.this.clientRef.get();
                        if (client != null) {
                            client.dispatcher().executorService().shutdown();
                            client.connectionPool().evictAll();
                        }
                    }
                });
            } catch (Exception e) {
                // shutdown failures are ignored
            }
        }
    }
}
