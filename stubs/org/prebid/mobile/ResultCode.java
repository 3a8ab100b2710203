// Stand-in for org.prebid.mobile.ResultCode (Prebid Mobile SDK): how a demand fetch ended.
package org.prebid.mobile;

public enum ResultCode {
    SUCCESS,
    INVALID_ACCOUNT_ID,
    INVALID_CONFIG_ID,
    INVALID_SIZE,
    INVALID_CONTEXT,
    INVALID_AD_OBJECT,
    NETWORK_ERROR,
    TIMEOUT,
    NO_BIDS,
    PREBID_SERVER_ERROR,
    INVALID_HOST_URL,
    INVALID_NATIVE_REQUEST,
    SDK_INTERNAL_ERROR
}
