// Stand-in for com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason: why the consent SDK shows a screen.
package com.lansano.otpublishers.headless.Public.OTUIDisplayReason;

public class OTUIDisplayReason {

    private final int responseCode;
    private final String responseMessage;

    public OTUIDisplayReason(int responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

}
