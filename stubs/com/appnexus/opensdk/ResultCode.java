// Stand-in for com.appnexus.opensdk.ResultCode (Xandr/AppNexus SDK): why an ad request failed.
package com.appnexus.opensdk;

public class ResultCode {
    public static final int SUCCESS = 0;
    public static final int INVALID_REQUEST = 1;
    public static final int UNABLE_TO_FILL = 2;
    public static final int MEDIATED_SDK_UNAVAILABLE = 3;
    public static final int NETWORK_ERROR = 4;
    public static final int INTERNAL_ERROR = 5;

    private final int code;
    private final String message;

    private ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ResultCode getNewInstance(int code) {
        return getNewInstance(code, defaultMessage(code));
    }

    public static ResultCode getNewInstance(int code, String message) {
        return new ResultCode(code, message);
    }

    private static String defaultMessage(int code) {
        switch (code) {
            case SUCCESS: return "SUCCESS";
            case INVALID_REQUEST: return "invalid_request";
            case UNABLE_TO_FILL: return "No ad to show";
            case MEDIATED_SDK_UNAVAILABLE: return "mediated_sdk_unavailable";
            case NETWORK_ERROR: return "network_error";
            default: return "internal_error";
        }
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }
}
