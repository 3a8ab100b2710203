// Stand-in for io.piano.android.composer.model.EventModuleParams: the experience module an event comes from (the type of Event.getEventModuleParams()).
package io.piano.android.composer.model;

public class EventModuleParams {

    private final String moduleId;
    private final String moduleName;

    public EventModuleParams(String moduleId, String moduleName) {
        this.moduleId = moduleId;
        this.moduleName = moduleName;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }
}
