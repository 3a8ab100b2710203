// Stand-in for com.jwplayer.pub.api.JWPlayer (JW Player SDK 4): the player handle the app's code is given (it calls none of its members; the tree's player code implements the behaviour).
package com.jwplayer.pub.api;

public interface JWPlayer {
}
