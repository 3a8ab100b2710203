/*
 * Sealed parent type for the events the share sheet emits, such as copy and app choice.
 */
package app.share

import actions2.Action

sealed interface ShareSheetEvent : Action
