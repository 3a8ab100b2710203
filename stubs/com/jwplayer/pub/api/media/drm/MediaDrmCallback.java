// Stand-in for com.jwplayer.pub.api.media.drm.MediaDrmCallback: TODO-DESC
package com.jwplayer.pub.api.media.drm;

public interface MediaDrmCallback {}
