// Stand-in for com.jwplayer.pub.api.configuration.ads.AdvertisingConfig (JW Player SDK 4): the base of the player's ad set-ups.
package com.jwplayer.pub.api.configuration.ads;

public abstract class AdvertisingConfig {
}
