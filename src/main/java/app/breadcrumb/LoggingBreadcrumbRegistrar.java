/*
 * Registrar that keeps nothing: registration passes a fixed message and null to si0_2.f.e.
 */
package app.breadcrumb;

import com.google.android.gms.internal.ads.si0_2;

public final class LoggingBreadcrumbRegistrar implements BreadcrumbRegistrar {
    @Override
    public final void registerListener(BreadcrumbListener breadcrumbListener) {
        si0_2.f.e("Could not register handler for breadcrumbs events.", null);
    }
}
