// Stand-in for com.onesignal.OneSignalApiResponseHandler (push SDK): the callback of one API request; the code only names the type.
package com.onesignal;

public interface OneSignalApiResponseHandler {
}
