/*
 * Builds OkHttp requests through the RequestBuilder.Builder interface. JsonRequestBuilder forwards
 * URL, headers and body to an OkHttp Request.Builder, and build wraps the finished Request in
 * JsonRequestFactory, whose client field HttpClientFactory passes to OkHttp.
 */
package app.network;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.Request;

import app.net.RequestBuilder;

import java.util.Map;

/**
 * Wraps a built Request request. HttpClientFactory.newCall casts any RequestBuilder to this type.
 */
public final class JsonRequestFactory implements RequestBuilder {

    public static final class JsonRequestBuilder implements app.net.RequestBuilder.Builder {

        public final Request.Builder requestBuilder;

        public JsonRequestBuilder() {
            this.requestBuilder = new Request.Builder();
        }

        @Override
        public app.net.RequestBuilder.Builder setUrl(final String url) {
            requestBuilder.url(url);
            return this;
        }

        @Override
        public app.net.RequestBuilder.Builder setHeaders(final Map<String, String> headers) {
            // Uses addHeader, so repeated names and repeated calls add values rather than replace
            // them.
            for (final Map.Entry<String, String> entry : headers.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                requestBuilder.addHeader(key, value);
            }
            return this;
        }

        @Override
        public app.net.RequestBuilder.Builder setBody(final String body) {
            // A null media type means the body sets no Content-Type. As with setJson, this makes
            // the request a POST, and the last body set wins.
            final RequestBody requestBody = RequestBody.create(null, body);
            requestBuilder.post(requestBody);
            return this;
        }

        @Override
        public app.net.RequestBuilder.Builder setJson(final String json) {
            final RequestBody requestBody = RequestBody.create(jsonMediaType, json);
            requestBuilder.post(requestBody);
            return this;
        }

        @Override
        public app.net.RequestBuilder.Builder reset() {
            // Switches the method back to GET and drops any body set before.
            requestBuilder.get();
            return this;
        }

        @Override
        public app.net.RequestBuilder build() {
            // OkHttp throws IllegalStateException here if setUrl was never called.
            return new JsonRequestFactory(requestBuilder.build());
        }
    }

    public static final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");

    public final Request client;

    public JsonRequestFactory(final Request client) {
        this.client = client;
    }
}
