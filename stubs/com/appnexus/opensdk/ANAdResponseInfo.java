// Stand-in for com.appnexus.opensdk.ANAdResponseInfo (Xandr/AppNexus SDK): what an ad response told about the served creative.
package com.appnexus.opensdk;

public class ANAdResponseInfo {
    private AdType adType;
    private int buyMemberId;
    private String contentSource;
    private String auctionId;
    private String creativeId;

    public AdType getAdType() { return adType; }
    public void setAdType(AdType adType) { this.adType = adType; }

    public int getBuyMemberId() { return buyMemberId; }
    public void setBuyMemberId(int buyMemberId) { this.buyMemberId = buyMemberId; }

    public String getContentSource() { return contentSource; }
    public void setContentSource(String contentSource) { this.contentSource = contentSource; }

    public String getAuctionId() { return auctionId; }
    public void setAuctionId(String auctionId) { this.auctionId = auctionId; }

    public String getCreativeId() { return creativeId; }
    public void setCreativeId(String creativeId) { this.creativeId = creativeId; }
}
