/*
 * Marks attach-related events as a kind of Action, adding no members.
 */
package app.attach

import actions2.Action

interface AttachEvent : Action
