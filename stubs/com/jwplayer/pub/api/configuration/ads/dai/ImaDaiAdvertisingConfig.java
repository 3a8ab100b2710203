// Stand-in for com.jwplayer.pub.api.configuration.ads.dai.ImaDaiAdvertisingConfig (JW Player SDK 4): the ad set-up of streams whose ads IMA DAI inserts.
package com.jwplayer.pub.api.configuration.ads.dai;

import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;

public class ImaDaiAdvertisingConfig extends AdvertisingConfig {
}
