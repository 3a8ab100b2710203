// Stand-in for tv.melsadex.sdk.AdRatio (the in-read video ad SDK): the creative's aspect ratio and the heights of its title and sponsored blocks.
package tv.melsadex.sdk;

public class AdRatio {
    private final float creativeRatio;
    private final int titleHeight;
    private final int sponsoredHeight;

    public AdRatio(float creativeRatio, int titleHeight, int sponsoredHeight) {
        this.creativeRatio = creativeRatio;
        this.titleHeight = titleHeight;
        this.sponsoredHeight = sponsoredHeight;
    }

    public float getCreativeRatio() { return creativeRatio; }

    public int getTitleHeight() { return titleHeight; }

    public int getSponsoredHeight() { return sponsoredHeight; }
}
