// Stand-in for com.jwplayer.lifecycle.LifecycleEventDispatcher: TODO-DESC
package com.jwplayer.lifecycle;

public class LifecycleEventDispatcher {}
