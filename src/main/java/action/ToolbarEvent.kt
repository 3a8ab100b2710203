/*
 * Makes toolbar events a kind of Action, and both toolbar events here implement it.
 */
package action

import actions2.Action

interface ToolbarEvent : Action
