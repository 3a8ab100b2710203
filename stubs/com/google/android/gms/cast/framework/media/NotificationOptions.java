// Stand-in for com.google.android.gms.cast.framework.media.NotificationOptions: TODO-DESC
package com.google.android.gms.cast.framework.media;

public class NotificationOptions {
    public static class Builder {}
}
