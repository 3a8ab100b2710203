/*
 * Callback interface that receives one breadcrumb message string per call.
 */
package app.breadcrumb;

public interface BreadcrumbListener {
    void onBreadcrumb(String message);
}
