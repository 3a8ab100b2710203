// Stand-in for org.prebid.mobile.api.data.BidInfo (Prebid Mobile SDK): the outcome of a demand fetch and the targeting keywords of the winning bid.
package org.prebid.mobile.api.data;

import java.util.Map;
import org.prebid.mobile.ResultCode;

public class BidInfo {
    private final ResultCode resultCode;
    private final Map<String, String> targetingKeywords;

    public BidInfo(ResultCode resultCode, Map<String, String> targetingKeywords) {
        this.resultCode = resultCode;
        this.targetingKeywords = targetingKeywords;
    }

    public ResultCode getResultCode() { return resultCode; }

    public Map<String, String> getTargetingKeywords() { return targetingKeywords; }
}
