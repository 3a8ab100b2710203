package app.events

/**
 * Marks everything that travels through the app's event subjects: widget, player, navigation
 * and tracking events. Receivers narrow the shared stream by type.
 */
interface AppEvent
