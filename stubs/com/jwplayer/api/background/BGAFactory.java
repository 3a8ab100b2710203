// Stand-in for com.jwplayer.api.background.BGAFactory: TODO-DESC
package com.jwplayer.api.background;

public class BGAFactory {}
