// Stand-in for com.jwplayer.pub.api.configuration.ads.dai.ImaDaiAdvertisingConfig: TODO-DESC
package com.jwplayer.pub.api.configuration.ads.dai;

public class ImaDaiAdvertisingConfig {}
