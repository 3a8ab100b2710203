// Stand-in for io.piano.android.composer.model.events.SetResponseVariable: "set response variable" event data (the variables the experience sets, as parsed JSON).
package io.piano.android.composer.model.events;

import java.util.Collections;
import java.util.Map;

public class SetResponseVariable extends EventType {

    private final Map<String, Object> rawJson;

    public SetResponseVariable(Map<String, Object> rawJson) {
        this.rawJson = Collections.unmodifiableMap(rawJson);
    }

    public Map<String, Object> getRawJson() {
        return rawJson;
    }
}
