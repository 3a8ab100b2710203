package app.service;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Builds a ServiceClient for this API; the options argument is cast but not otherwise used.
 */
public final class ClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override // com.google.android.gms.common.api.a_2.a_3
    public final com.google.android.gms.common.api.a_2.e_2 buildClient(Context context, Looper looper, com.google.android.gms.common.internal.c_2 clientSettings, Object apiOptions, GoogleApiClient.b_2 connectedListener, GoogleApiClient.c_2 failedListener) {
        com.google.android.gms.common.api.a_2.c_2.c_3 options = (com.google.android.gms.common.api.a_2.c_2.c_3) apiOptions;
        return new ServiceClient(context, looper, clientSettings, connectedListener, failedListener);
    }
}
