package app.network;

import bn0.c0_2;
import bn0.x_2;
import bn0.b0_2;

import app.net.RequestBuilder;

import java.util.Map;

/**
 * Wraps a built b0_2 request. HttpClientFactory.newCall casts any RequestBuilder to this type.
 */
public final class JsonRequestFactory implements RequestBuilder {

    public static final class JsonRequestBuilder implements app.net.RequestBuilder.Builder {

        public final b0_2.a_2 requestBuilder;

        public JsonRequestBuilder() {
            this.requestBuilder = new b0_2.a_2();
        }

        @Override
        public app.net.RequestBuilder.Builder setUrl(final String url) {
            requestBuilder.m(url);
            return this;
        }

        @Override
        public app.net.RequestBuilder.Builder setHeaders(final Map<String, String> headers) {
            // Headers are added with a(), not replaced, so calling this again or passing repeated
            // keys keeps earlier values.
            for (final Map.Entry<String, String> entry : headers.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                requestBuilder.a(key, value);
            }
            return this;
        }

        @Override
        public app.net.RequestBuilder.Builder setBody(final String body) {
            // A null media type means the body is sent without a Content-Type taken from the body.
            final c0_2 requestBody = c0_2.create(null, body);
            requestBuilder.h(requestBody);
            return this;
        }

        @Override
        public app.net.RequestBuilder.Builder setJson(final String json) {
            // Sets the body tagged as UTF-8 JSON. Whichever body setter runs last wins.
            final c0_2 requestBody = c0_2.create(jsonMediaType, json);
            requestBuilder.h(requestBody);
            return this;
        }

        @Override
        public app.net.RequestBuilder.Builder reset() {
            requestBuilder.d();
            return this;
        }

        @Override
        public app.net.RequestBuilder build() {
            return new JsonRequestFactory(requestBuilder.b());
        }
    }

    /**
     * Shared media type used by setJson.
     */
    public static final x_2 jsonMediaType = x_2.g("application/json; charset=utf-8");

    public final b0_2 client;

    public JsonRequestFactory(final b0_2 client) {
        this.client = client;
    }
}
