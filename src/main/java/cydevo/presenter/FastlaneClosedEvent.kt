/*
 * Payload-free singleton share event; one shared instance serves every use.
 */
package cydevo.presenter

object FastlaneClosedEvent : ShareEvent
