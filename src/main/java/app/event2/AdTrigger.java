/*
 * Ad trigger kinds, each tied to a lowercase string value that fromString matches against and
 * toString returns.
 */
package app.event2;

public enum AdTrigger {
    AUTO_START("autostart"),
    INTERACTION("interaction"),
    CLICK_THROUGH("clickthrough"),
    VIEWABLE("viewable"),
    EXTERNAL("external"),
    UNKNOWN("unknown");

    public final String value;

    AdTrigger(String value) {
        this.value = value;
    }

    public static AdTrigger fromString(String text) {
        if (text != null && !text.isEmpty()) {
            try {
                // Underscores are stripped first, so "auto_start" becomes "autostart" and returns
                // AUTO_START; "AUTO_START" compacts to "AUTOSTART", matches no value and ends at
                // UNKNOWN.
                String compact = text.replace("_", "");
                for (AdTrigger trigger : AdTrigger.values()) {
                    if (trigger.equalsName(compact)) {
                        return trigger;
                    }
                }
                AdTrigger.valueOf(text);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return UNKNOWN;
    }

    /**
     * Compares exactly and case-sensitively with value, not with the constant's name.
     */
    public final boolean equalsName(String otherName) {
        return value.equals(otherName);
    }

    @Override
    public final String toString() {
        return value;
    }
}
