// Stand-in for com.appnexus.opensdk.AdType (Xandr/AppNexus SDK): the kind of creative an ad response carried.
package com.appnexus.opensdk;

public enum AdType {
    UNKNOWN,
    BANNER,
    VIDEO,
    NATIVE
}
