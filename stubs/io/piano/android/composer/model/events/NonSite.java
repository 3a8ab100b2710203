// Stand-in for io.piano.android.composer.model.events.NonSite: "non-site action" event data (carries nothing beyond its module).
package io.piano.android.composer.model.events;

public class NonSite extends EventType {
}
