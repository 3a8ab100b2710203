package app.attach

/**
 * Indicates the [isAttached] state of [item] has changed.
 */
data class AttachStateChangedEvent<T : Any>(val isAttached: Boolean, val item: T) : AttachEvent
