// Stand-in for io.piano.android.composer.model.events.ShowTemplate: "show this template" event data (template id and display mode).
package io.piano.android.composer.model.events;

import io.piano.android.composer.model.DisplayMode;

public class ShowTemplate extends EventType {

    private final String templateId;
    private final DisplayMode displayMode;

    public ShowTemplate(String templateId, DisplayMode displayMode) {
        this.templateId = templateId;
        this.displayMode = displayMode;
    }

    public String getTemplateId() {
        return templateId;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }
}
