// Stand-in for com.google.android.gms.ads.ResponseInfo (Google Mobile Ads SDK): what the ad server said about a loaded ad; with no ad server here no ad loads, so none is made.
package com.google.android.gms.ads;

public class ResponseInfo {
}
