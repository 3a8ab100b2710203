package app.home

import event.Action

/**
 * Marker interface joining screen events to the Action type.
 */
public interface ScreenEvent : Action
