// Stand-in for com.google.ads.interactivemedia.v3.api.ImaSdkFactory (Google IMA SDK): makes the SDK's settings object, which keeps what the app sets on it.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkFactory {
    private static ImaSdkFactory instance;

    public static synchronized ImaSdkFactory getInstance() {
        if (instance == null) {
            instance = new ImaSdkFactory();
        }
        return instance;
    }

    public ImaSdkSettings createImaSdkSettings() {
        return new Settings();
    }

    private static final class Settings implements ImaSdkSettings {
        private String language = "en";
        private boolean debugMode;

        @Override
        public String getLanguage() {
            return language;
        }

        @Override
        public void setLanguage(String language) {
            this.language = language;
        }

        @Override
        public boolean isDebugMode() {
            return debugMode;
        }

        @Override
        public void setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
        }
    }
}
