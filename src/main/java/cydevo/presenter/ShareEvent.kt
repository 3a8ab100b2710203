package cydevo.presenter

import base.Action

/**
 * Marker type that groups share-related actions under Action.
 */
interface ShareEvent : Action {
}
