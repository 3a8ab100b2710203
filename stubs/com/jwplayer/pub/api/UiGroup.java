// Stand-in for com.jwplayer.pub.api.UiGroup: TODO-DESC
package com.jwplayer.pub.api;

public enum UiGroup {}
