// Stand-in for io.piano.android.composer.model.events.SetResponseVariable: "set response variable" event data.
package io.piano.android.composer.model.events;

public class SetResponseVariable extends EventType {
}
