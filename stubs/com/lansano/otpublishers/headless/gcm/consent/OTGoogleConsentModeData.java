// Stand-in for com.lansano.otpublishers.headless.gcm.consent.OTGoogleConsentModeData: the default and the updated Google consent-mode statuses (destructured by the app as a pair).
package com.lansano.otpublishers.headless.gcm.consent;

public class OTGoogleConsentModeData {

    private final OTGoogleConsentStatus defaultStatus;
    private final OTGoogleConsentStatus updatedStatus;

    public OTGoogleConsentModeData(OTGoogleConsentStatus defaultStatus, OTGoogleConsentStatus updatedStatus) {
        this.defaultStatus = defaultStatus;
        this.updatedStatus = updatedStatus;
    }

    public OTGoogleConsentStatus component1() {
        return defaultStatus;
    }

    public OTGoogleConsentStatus component2() {
        return updatedStatus;
    }
}
