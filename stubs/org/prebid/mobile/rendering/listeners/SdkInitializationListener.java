// Stand-in for org.prebid.mobile.rendering.listeners.SdkInitializationListener (Prebid Mobile SDK): told how SDK start-up ended.
package org.prebid.mobile.rendering.listeners;

import org.prebid.mobile.api.data.InitializationStatus;

public interface SdkInitializationListener {
    void onInitializationComplete(InitializationStatus status);
}
