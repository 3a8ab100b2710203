/*
 * Names fixed lists of consent types: STORAGE holds the two storage types, whose order sets
 * status-string positions, and DMA holds ad user data.
 */
package app.analytics.internal;

public enum ConsentTypeGroup {
    STORAGE(ConsentStatusSettings.ConsentType.AD_STORAGE, ConsentStatusSettings.ConsentType.ANALYTICS_STORAGE),
    DMA(ConsentStatusSettings.ConsentType.AD_USER_DATA);

    public final ConsentStatusSettings.ConsentType[] types;

    private ConsentTypeGroup(ConsentStatusSettings.ConsentType... consentTypeArr) {
        // Keeps the varargs array itself, and getTypes hands out that same array, so a change made
        // by any caller is seen by every user of the group.
        this.types = consentTypeArr;
    }

    public final ConsentStatusSettings.ConsentType[] getTypes() {
        return this.types;
    }
}
