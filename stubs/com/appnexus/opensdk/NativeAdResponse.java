// Stand-in for com.appnexus.opensdk.NativeAdResponse (Xandr/AppNexus SDK): a served native ad.
package com.appnexus.opensdk;

public interface NativeAdResponse {
    ANAdResponseInfo getAdResponseInfo();
}
