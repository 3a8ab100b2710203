/*
 * Declares an interface with no members; every implementer is also an Action.
 */
package app.home

import actions2.Action

public interface WidgetViewModelState : Action
