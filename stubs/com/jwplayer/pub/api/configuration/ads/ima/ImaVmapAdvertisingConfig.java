// Stand-in for com.jwplayer.pub.api.configuration.ads.ima.ImaVmapAdvertisingConfig: TODO-DESC
package com.jwplayer.pub.api.configuration.ads.ima;

public class ImaVmapAdvertisingConfig {}
