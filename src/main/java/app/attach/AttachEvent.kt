package app.attach

import y6.Action

/**
 * Marks attach-related events as actions.
 */
interface AttachEvent : Action
