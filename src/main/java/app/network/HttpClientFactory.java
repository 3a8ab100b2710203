package app.network;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;

import bn0.b0_2;
import bn0.e_2;
import bn0.z_2;

import app.net.Client;
import app.net.RequestBuilder;
import app.net.Timeout;

import app.network.decode.ContentDecodingInterceptor;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Builds the z_2 client lazily on the first newCall(), so setTimeout only has effect if it is
 * called before that.
 */
public final class HttpClientFactory implements Client {

    public Timeout timeout;
    public z_2 retrofit;

    @Override
    public void dispose() {
        if (retrofit != null) {
            // The Handler uses the calling thread's Looper, so dispose() must be called from a
            // thread that has one.
            final Handler handler = new Handler();
            handler.post(new ClientShutdownTask(retrofit));
        }
    }

    @Override
    public OkHttpCall newCall(final RequestBuilder request) {
        // The client is built once and reused for all later calls, including its interceptor.
        if (retrofit == null) {

            final z_2.a_2 builder = new z_2.a_2();
            if (timeout != null) {
                // The same duration and unit are applied to all three builder timeouts.
                builder.e(timeout.duration, timeout.unit)
                        .O(timeout.duration, timeout.unit)
                        .M(timeout.duration, timeout.unit);
            }

            builder.a(new ContentDecodingInterceptor());
            retrofit = builder.c();
        }

        final b0_2 client = ((JsonRequestFactory) request).client;
        final e_2 call = retrofit.a(client);

        return new OkHttpCall(call);
    }

    @Override
    public void setTimeout(final int duration, final TimeUnit unit) {
        timeout = new Timeout(duration, unit);
    }

    public final class ClientShutdownTask implements Runnable {

        public final WeakReference<z_2> clientRef;

        public ClientShutdownTask(final z_2 client) {
            // A weak reference lets shutdown be skipped if the client has already been collected.
            this.clientRef = new WeakReference<>(client);
        }

        @SuppressLint("NewApi")
        @Override
        public void run() {
            try {
                // Shutdown runs on the AsyncTask executor instead of the posting thread.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        final z_2 client = ClientShutdownTask.this.clientRef.get();
                        if (client != null) {
                            client.n().c().shutdown();
                            client.k().a();
                        }
                    }
                });
            } catch (Exception e) {
                // shutdown failures are ignored
            }
        }
    }
}
