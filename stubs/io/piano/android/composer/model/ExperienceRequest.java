// Stand-in for io.piano.android.composer.model.ExperienceRequest: what a page asks the experience SDK for (page url, tags, content data, custom variables).
package io.piano.android.composer.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Only the url can be read back here: tags, content section and author, custom variables and the
 * debug flag are copied into unmodifiable fields, but no getter returns them.
 */
public final class ExperienceRequest {

    private final String url;
    private final List<String> tags;
    private final String contentSection;
    private final String contentAuthor;
    private final Map<String, String> customVariables;
    private final boolean debug;

    private ExperienceRequest(Builder builder) {
        this.url = builder.url;
        this.tags = Collections.unmodifiableList(new ArrayList<>(builder.tags));
        this.contentSection = builder.contentSection;
        this.contentAuthor = builder.contentAuthor;
        this.customVariables = Collections.unmodifiableMap(new LinkedHashMap<>(builder.customVariables));
        this.debug = builder.debug;
    }

    public String getUrl() {
        return url;
    }

    public static final class Builder {
        private String url;
        private final List<String> tags = new ArrayList<>();
        private String contentSection;
        private String contentAuthor;
        private final Map<String, String> customVariables = new LinkedHashMap<>();
        private boolean debug;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder tags(Collection<String> tags) {
            this.tags.addAll(tags);
            return this;
        }

        public Builder contentSection(String contentSection) {
            this.contentSection = contentSection;
            return this;
        }

        public Builder contentAuthor(String contentAuthor) {
            this.contentAuthor = contentAuthor;
            return this;
        }

        public Builder customVariable(String name, String value) {
            customVariables.put(name, value);
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ExperienceRequest build() {
            return new ExperienceRequest(this);
        }
    }
}
