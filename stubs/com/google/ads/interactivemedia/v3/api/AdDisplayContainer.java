// Stand-in for com.google.ads.interactivemedia.v3.api.AdDisplayContainer (Google IMA SDK): the view and ad player ads are shown with.
package com.google.ads.interactivemedia.v3.api;

import java.util.Collection;

public interface AdDisplayContainer {
    void setCompanionSlots(Collection<CompanionAdSlot> companionSlots);
}
