// Stand-in for com.google.android.gms.cast.framework.media.internal.IFetchBitmapTaskProgressPublisher: TODO-DESC
package com.google.android.gms.cast.framework.media.internal;

public interface IFetchBitmapTaskProgressPublisher {}
