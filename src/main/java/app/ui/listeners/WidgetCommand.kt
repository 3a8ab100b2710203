/*
 * Marker interface: any WidgetCommand is also an Action, and it adds no members.
 */
package app.ui.listeners

import actions2.Action

interface WidgetCommand : Action
