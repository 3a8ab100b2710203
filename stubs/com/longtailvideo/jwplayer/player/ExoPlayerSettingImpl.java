// Stand-in for com.longtailvideo.jwplayer.player.ExoPlayerSettingImpl: TODO-DESC
package com.longtailvideo.jwplayer.player;

public class ExoPlayerSettingImpl {}
