/*
 * Plays the same role as ClientFactory but builds a CastApiClient, passing the options'
 * castListener and flags instead of the extras.
 */
package cast.support;

import android.content.Context;
import android.os.Looper;

import app.service.CastApiClient;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

public final class ClientFactory2 extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        CastApi.Options castOptions = (CastApi.Options)options;
        // Null options fail with this message before any field is read.
        Preconditions.checkNotNull(castOptions, "Setting the API options is required.");
        // The literal 0 fills the same slot as in ClientFactory, and the callbacks are passed
        // straight through.
        return new CastApiClient(context, looper, settings, castOptions.castDevice, 0, castOptions.castListener, castOptions.flags, callbacks, failedListener);
    }
}
