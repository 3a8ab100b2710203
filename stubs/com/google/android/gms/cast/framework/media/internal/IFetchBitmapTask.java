// Stand-in for com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask: TODO-DESC
package com.google.android.gms.cast.framework.media.internal;

public interface IFetchBitmapTask {}
