// Stand-in for com.onesignal.OSDeviceState: the device's push registration state as the SDK last knew it.
package com.onesignal;

public class OSDeviceState {

    private final String pushToken;

    OSDeviceState(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }
}
