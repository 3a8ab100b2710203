/*
 * Builds the client for this Play services API: buildClient passes the context, looper, client
 * settings and both connection listeners unchanged into a new ServiceClient.
 */
package app.service;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class ClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener failedListener) {
        // The options must be NoOptions or null, else the cast throws ClassCastException; they are
        // not passed on.
        com.google.android.gms.common.api.Api.ApiOptions.NoOptions options = (com.google.android.gms.common.api.Api.ApiOptions.NoOptions) apiOptions;
        return new ServiceClient(context, looper, clientSettings, connectedListener, failedListener);
    }
}
