/*
 * Stateless singleton SearchViewModelAction; every dispatch shares this one instance, with no
 * payload.
 */
package app.ui.listeners

object LoadWidgetsAction : SearchViewModelAction
