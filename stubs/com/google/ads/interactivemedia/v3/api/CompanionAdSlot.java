// Stand-in for com.google.ads.interactivemedia.v3.api.CompanionAdSlot (Google IMA SDK): a place for a companion banner; it stays unfilled as no ad is served.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

public interface CompanionAdSlot {
    ViewGroup getContainer();

    void setContainer(ViewGroup container);

    int getHeight();

    int getWidth();

    void setSize(int width, int height);

    boolean isFilled();
}
