/*
 * Bid-request model built on BaseBid; its a() is declared to return a JSONObject and may throw
 * JSONException.
 */
package org.prebid.mobile.rendering.models.openrtb.bidRequests.geo;

import org.json.JSONException;
import org.json.JSONObject;
import org.prebid.mobile.rendering.models.openrtb.bidRequests.BaseBid;

public class Geo extends BaseBid {

    public final JSONObject a() throws JSONException {
        throw null;
    }

}
