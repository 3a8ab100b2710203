// Stand-in for com.lansano.otpublishers.headless.gcm.consent.OTGoogleConsentStatus: the four Google consent-mode statuses (the type OTGoogleConsentModeData holds).
package com.lansano.otpublishers.headless.gcm.consent;

public class OTGoogleConsentStatus {

    private final OTGCMConsentStatus analyticsStorage;
    private final OTGCMConsentStatus adStorage;
    private final OTGCMConsentStatus adUserData;
    private final OTGCMConsentStatus adPersonalization;

    public OTGoogleConsentStatus(OTGCMConsentStatus analyticsStorage, OTGCMConsentStatus adStorage,
                                 OTGCMConsentStatus adUserData, OTGCMConsentStatus adPersonalization) {
        this.analyticsStorage = analyticsStorage;
        this.adStorage = adStorage;
        this.adUserData = adUserData;
        this.adPersonalization = adPersonalization;
    }

    public OTGCMConsentStatus getAnalyticsStorage() {
        return analyticsStorage;
    }

    public OTGCMConsentStatus getAdStorage() {
        return adStorage;
    }

    public OTGCMConsentStatus getAdUserData() {
        return adUserData;
    }

    public OTGCMConsentStatus getAdPersonalization() {
        return adPersonalization;
    }
}
