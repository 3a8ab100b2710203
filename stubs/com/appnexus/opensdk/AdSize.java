// Stand-in for com.appnexus.opensdk.AdSize (Xandr/AppNexus SDK): a banner width and height in dp.
package com.appnexus.opensdk;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
