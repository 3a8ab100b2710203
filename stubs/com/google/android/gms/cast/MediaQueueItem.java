// Stand-in for com.google.android.gms.cast.MediaQueueItem: TODO-DESC
package com.google.android.gms.cast;

public class MediaQueueItem {}
