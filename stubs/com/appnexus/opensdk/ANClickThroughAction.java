// Stand-in for com.appnexus.opensdk.ANClickThroughAction (Xandr/AppNexus SDK): where a click on a creative is opened.
package com.appnexus.opensdk;

public enum ANClickThroughAction {
    OPEN_SDK_BROWSER,
    OPEN_DEVICE_BROWSER,
    RETURN_URL
}
