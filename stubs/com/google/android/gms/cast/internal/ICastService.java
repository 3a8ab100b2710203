// Stand-in for com.google.android.gms.cast.internal.ICastService: TODO-DESC
package com.google.android.gms.cast.internal;

public interface ICastService {}
