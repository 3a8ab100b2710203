/*
 * Marker type joining share events to the general Action type; it adds no members.
 */
package cydevo.presenter

import actions2.Action

interface ShareEvent : Action {
}
