// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK): why an ad request failed, with the response info if any.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    @Override
    public String toString() {
        return "{ \"Code\": " + getCode() + ", \"Message\": \"" + getMessage() + "\", \"Domain\": \"" + getDomain() + "\", \"Response Info\": " + responseInfo + " }";
    }
}
