// Stand-in for com.jwplayer.pub.api.configuration.ads.ima.ImaVmapAdvertisingConfig (JW Player SDK 4): a Google IMA ad set-up whose schedule comes from a VMAP URL.
package com.jwplayer.pub.api.configuration.ads.ima;

import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;

public class ImaVmapAdvertisingConfig extends AdvertisingConfig {
}
