// Stand-in for org.prebid.mobile.api.original.OnFetchDemandResult (Prebid Mobile SDK): told the BidInfo of a demand fetch.
package org.prebid.mobile.api.original;

import org.prebid.mobile.api.data.BidInfo;

public interface OnFetchDemandResult {
    void onComplete(BidInfo bidInfo);
}
