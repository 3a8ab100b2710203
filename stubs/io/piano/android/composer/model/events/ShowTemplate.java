// Stand-in for io.piano.android.composer.model.events.ShowTemplate: "show this template" event data (template id, display mode, inline container).
package io.piano.android.composer.model.events;

import io.piano.android.composer.model.DisplayMode;

public class ShowTemplate extends EventType {

    private final String templateId;
    private final DisplayMode displayMode;
    private final String containerSelector;

    public ShowTemplate(String templateId, DisplayMode displayMode, String containerSelector) {
        this.templateId = templateId;
        this.displayMode = displayMode;
        this.containerSelector = containerSelector;
    }

    /** The page element an inline template goes into; null for modal templates. */
    public String getContainerSelector() {
        return containerSelector;
    }

    public String getTemplateId() {
        return templateId;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }
}
