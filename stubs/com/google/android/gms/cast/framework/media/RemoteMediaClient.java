// Stand-in for com.google.android.gms.cast.framework.media.RemoteMediaClient: TODO-DESC
package com.google.android.gms.cast.framework.media;

public class RemoteMediaClient {
    public abstract static class Callback {}

    public interface ProgressListener {}
}
