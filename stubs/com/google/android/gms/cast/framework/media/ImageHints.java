// Stand-in for com.google.android.gms.cast.framework.media.ImageHints: TODO-DESC
package com.google.android.gms.cast.framework.media;

public class ImageHints {}
