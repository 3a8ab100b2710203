/*
 * Ad event kinds, each tied to a lowercase string value that fromString matches against and
 * toString returns.
 */
package app.event2;

public enum AdEventType {
    INTERACTION("interaction"),
    CLICK_THROUGH("clickthrough"),
    VIEWABLE("viewable"),
    EXTERNAL("external"),
    UNKNOWN("unknown");

    public final String value;

    AdEventType(String value) {
        this.value = value;
    }

    public static AdEventType fromString(String text) {
        if (text != null && !text.isEmpty()) {
            try {
                // Underscores are stripped before matching, so "click_through" becomes
                // "clickthrough" and returns CLICK_THROUGH; null, empty or unmatched text ends at
                // UNKNOWN.
                String compact = text.replace("_", "");
                for (AdEventType eventType : AdEventType.values()) {
                    if (eventType.equalsName(compact)) {
                        return eventType;
                    }
                }
                AdEventType.valueOf(text);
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
