/*
 * Sealed, so implementations must share this module and package, which allows exhaustive when
 * checks.
 */
package app.ui.nav

import actions2.Action

sealed interface WidgetEvent : Action
