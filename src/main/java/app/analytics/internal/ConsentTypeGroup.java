package app.analytics.internal;

/**
 * STORAGE is the set the consent code parses, merges, compares and serialises; its order fixes the
 * character positions in the string forms.
 */
public enum ConsentTypeGroup {
    STORAGE(ConsentSettings2.ConsentType.AD_STORAGE, ConsentSettings2.ConsentType.ANALYTICS_STORAGE),
    DMA(ConsentSettings2.ConsentType.AD_USER_DATA);

    public final ConsentSettings2.ConsentType[] types;

    private ConsentTypeGroup(ConsentSettings2.ConsentType... consentTypeArr) {
        this.types = consentTypeArr;
    }

    public final ConsentSettings2.ConsentType[] getTypes() {
        return this.types;
    }
}
