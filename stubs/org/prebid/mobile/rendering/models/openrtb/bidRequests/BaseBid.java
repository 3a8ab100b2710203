// Stand-in for org.prebid.mobile.rendering.models.openrtb.bidRequests.BaseBid (Prebid Mobile SDK): base of the OpenRTB request parts (the tree's Geo extends it).
package org.prebid.mobile.rendering.models.openrtb.bidRequests;

import java.io.Serializable;

public abstract class BaseBid implements Serializable {
}
