// Stand-in for com.google.ads.interactivemedia.v3.api.ImaSdkSettings (Google IMA SDK): language and debug settings of the SDK.
package com.google.ads.interactivemedia.v3.api;

public interface ImaSdkSettings {
    String getLanguage();

    void setLanguage(String language);

    boolean isDebugMode();

    void setDebugMode(boolean debugMode);
}
