// Stand-in for com.comscore.PublisherConfiguration: a publisher client (publisher id and persistent labels), made with its Builder.
package com.comscore;

import java.util.HashMap;
import java.util.Map;

public class PublisherConfiguration extends ClientConfiguration {

    private final String publisherId;

    PublisherConfiguration(String publisherId, Map<String, String> persistentLabels) {
        super(persistentLabels);
        this.publisherId = publisherId;
    }

    public static class Builder {
        private String publisherId;
        private final Map<String, String> persistentLabels = new HashMap<>();

        public Builder publisherId(String id) {
            publisherId = id;
            return this;
        }

        public Builder persistentLabels(Map<String, String> labels) {
            persistentLabels.putAll(labels);
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(publisherId, persistentLabels);
        }
    }
}
