// Stand-in for com.jwplayer.pub.api.configuration.RelatedConfig (JW Player SDK 4): the related-videos set-up, with the SDK's builder and getters.
package com.jwplayer.pub.api.configuration;

public class RelatedConfig {
    private final String file;
    private final String onComplete;
    private final String onClick;
    private final Integer autoplayTimer;
    private final String autoplayMessage;

    private RelatedConfig(Builder builder) {
        file = builder.file;
        onComplete = builder.onComplete;
        onClick = builder.onClick;
        autoplayTimer = builder.autoplayTimer;
        autoplayMessage = builder.autoplayMessage;
    }

    /** The feed of related videos. */
    public String getFile() {
        return file;
    }

    public String getOnComplete() {
        return onComplete;
    }

    public String getOnClick() {
        return onClick;
    }

    /** Seconds before the next related video plays (null when not set). */
    public Integer getAutoplayTimer() {
        return autoplayTimer;
    }

    public String getAutoplayMessage() {
        return autoplayMessage;
    }

    public static class Builder {
        private String file;
        private String onComplete;
        private String onClick;
        private Integer autoplayTimer;
        private String autoplayMessage;

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder onComplete(String onComplete) {
            this.onComplete = onComplete;
            return this;
        }

        public Builder onClick(String onClick) {
            this.onClick = onClick;
            return this;
        }

        public Builder autoplayTimer(Integer autoplayTimer) {
            this.autoplayTimer = autoplayTimer;
            return this;
        }

        public Builder autoplayMessage(String autoplayMessage) {
            this.autoplayMessage = autoplayMessage;
            return this;
        }

        public RelatedConfig build() {
            return new RelatedConfig(this);
        }
    }
}
