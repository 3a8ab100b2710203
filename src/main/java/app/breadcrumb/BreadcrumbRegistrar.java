/*
 * Abstraction for attaching a BreadcrumbListener to a source of breadcrumb events.
 */
package app.breadcrumb;

public interface BreadcrumbRegistrar {
    void registerListener(BreadcrumbListener breadcrumbListener);
}
