// Stand-in for com.lansano.otpublishers.headless.gcm.consent.OTGCMConsentStatus: a Google consent-mode status as the consent SDK reports it.
package com.lansano.otpublishers.headless.gcm.consent;

public enum OTGCMConsentStatus {
    GRANTED,
    DENIED
}
