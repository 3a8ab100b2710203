// Stand-in for com.comscore.ClientConfiguration: base of the per-client settings added to the SDK configuration.
package com.comscore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ClientConfiguration {

    private final Map<String, String> persistentLabels;

    ClientConfiguration(Map<String, String> persistentLabels) {
        this.persistentLabels = Collections.unmodifiableMap(new HashMap<>(persistentLabels));
    }

}
