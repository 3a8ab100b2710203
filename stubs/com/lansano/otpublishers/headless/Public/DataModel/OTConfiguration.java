// Stand-in for com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration: UI settings for the consent screens, made with OTConfigurationBuilder.
package com.lansano.otpublishers.headless.Public.DataModel;

public class OTConfiguration {

    private final String darkMode;

    OTConfiguration(String darkMode) {
        this.darkMode = darkMode;
    }

    /**
     * This stub's builder keeps only the dark-mode setting; the SDK's builder takes many more UI
     * options.
     */
    public static class OTConfigurationBuilder {
        private String darkMode;

        private OTConfigurationBuilder() {
        }

        public static OTConfigurationBuilder newInstance() {
            return new OTConfigurationBuilder();
        }

        public OTConfigurationBuilder shouldEnableDarkMode(String enableDarkMode) {
            darkMode = enableDarkMode;
            return this;
        }

        public OTConfiguration build() {
            return new OTConfiguration(darkMode);
        }
    }
}
