// Stand-in for com.jwplayer.pub.api.JWPlayer: TODO-DESC
package com.jwplayer.pub.api;

public interface JWPlayer {}
