/*
 * Holder that keeps one Content reference in a final field set at construction.
 */
package app.holder;

public final class ContentWrapper {
    public final Content wrapped;

    public static final class Marker {
    }

    public ContentWrapper(Content content) {
        this.wrapped = content;
    }
}
