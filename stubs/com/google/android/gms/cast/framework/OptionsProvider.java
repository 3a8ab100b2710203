// Stand-in for com.google.android.gms.cast.framework.OptionsProvider (Google Cast SDK): the class the manifest names to hand the Cast framework its options.
package com.google.android.gms.cast.framework;

import android.content.Context;
import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
