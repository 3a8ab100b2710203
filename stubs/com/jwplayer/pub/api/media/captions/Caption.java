// Stand-in for com.jwplayer.pub.api.media.captions.Caption (JW Player SDK 4): a caption track, with the SDK's builder and getter for its file.
package com.jwplayer.pub.api.media.captions;

public class Caption {
    private final String file;

    private Caption(Builder builder) {
        file = builder.file;
    }

    public String getFile() {
        return file;
    }

    public static class Builder {
        private String file;

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Caption build() {
            return new Caption(this);
        }
    }
}
