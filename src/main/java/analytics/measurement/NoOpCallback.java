/*
 * Analytics component whose initialization step does nothing.
 */
package analytics.measurement;

import analytics.AnalyticsComponent;

public final class NoOpCallback extends AnalyticsComponent {
    @Override // analytics.AnalyticsComponent
    public final void onInitialize() {
    }
}
