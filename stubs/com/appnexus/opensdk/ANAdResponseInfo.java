// Stand-in for com.appnexus.opensdk.ANAdResponseInfo (Xandr/AppNexus SDK): what an ad response told about the served creative.
package com.appnexus.opensdk;

public class ANAdResponseInfo {
    private AdType adType;
    private int buyMemberId;
    private String contentSource;
    private String auctionId;
    private String creativeId;

    public AdType getAdType() { return adType; }

    public int getBuyMemberId() { return buyMemberId; }

    public String getContentSource() { return contentSource; }

    public String getAuctionId() { return auctionId; }

    public String getCreativeId() { return creativeId; }
}
