// Stand-in for com.comscore.Configuration: the SDK-wide settings that Analytics.getConfiguration() returns.
package com.comscore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Configuration {

    private String applicationName;
    private boolean implementationValidationMode;
    private final List<ClientConfiguration> clients = new ArrayList<>();

    Configuration() {
    }

    public synchronized void setApplicationName(String name) {
        applicationName = name;
    }

    public synchronized void addClient(ClientConfiguration client) {
        clients.add(client);
    }

    /**
     * Only sets a flag; no validation output is produced, unlike the SDK in this mode.
     */
    public synchronized void enableImplementationValidationMode() {
        implementationValidationMode = true;
    }

}
