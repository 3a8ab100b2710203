// Stand-in for com.jwplayer.pub.api.events.listeners.EventListener (JW Player SDK 4): the common type of every player event listener.
package com.jwplayer.pub.api.events.listeners;

public interface EventListener {
}
