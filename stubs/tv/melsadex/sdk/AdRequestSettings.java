// Stand-in for tv.melsadex.sdk.AdRequestSettings (the in-read video ad SDK): settings of one ad request (the page slot URL), built with its Builder.
package tv.melsadex.sdk;

public class AdRequestSettings {
    public static final String TAG = "AdRequestSettings";

    private final String pageUrl;

    private AdRequestSettings(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public static class Builder {
        private String pageUrl;

        public Builder pageSlotUrl(String url) {
            this.pageUrl = url;
            return this;
        }

        public AdRequestSettings build() {
            return new AdRequestSettings(pageUrl);
        }
    }
}
