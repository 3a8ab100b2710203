/*
 * Payload-free singleton share event with no fields, matched by type.
 */
package cydevo.presenter

object FastlaneOpenedEvent : ShareEvent {
}
