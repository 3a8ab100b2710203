/*
 * Marker interface that adds no members to Action, so every implementer is also an Action.
 */
package section2

import actions2.Action

interface UiEvent : Action
