/*
 * Declares a request type with a chained builder whose setters each return the builder, so calls
 * can be strung together before build().
 */
package app.net

public interface RequestBuilder {
    public interface Builder {
        public fun reset(): Builder
        public fun setUrl(url: String): Builder
        public fun setHeaders(headers: Map<String, String>): Builder
        public fun setJson(json: String): Builder
        public fun setBody(body: String): Builder
        public fun build(): RequestBuilder
    }
}
