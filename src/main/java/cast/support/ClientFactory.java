/*
 * Builds the Cast client that the Google API client framework asks for, unpacking the required
 * CastApi.Options into a CastClientImpl along with the device, flags and extras.
 */
package cast.support;

import android.content.Context;
import android.os.Looper;

import app.service.CastClientImpl;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

public final class ClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        CastApi.Options castOptions = (CastApi.Options)options;
        // Null options fail here with this message, before any option field is read.
        Preconditions.checkNotNull(castOptions, "Setting the API options is required.");
        // The literal 0 fills a fixed constructor slot, and the callbacks and listener are passed
        // through unchanged.
        return new CastClientImpl(context, looper, settings, castOptions.castDevice, 0, castOptions.flags, castOptions.extras, callbacks, failedListener);
    }
}
