// Stand-in for com.appnexus.opensdk.InitListener (Xandr/AppNexus SDK): told when XandrAd.init has finished.
package com.appnexus.opensdk;

public interface InitListener {
    void onInitFinished(boolean success);
}
