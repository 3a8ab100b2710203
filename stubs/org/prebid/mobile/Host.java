// Stand-in for org.prebid.mobile.Host (Prebid Mobile SDK): the Prebid Server address bids are asked from.
package org.prebid.mobile;

public class Host {
    private String url;

    private Host(String url) {
        this.url = url;
    }

    public static Host createCustomHost(String url) {
        return new Host(url);
    }

}
