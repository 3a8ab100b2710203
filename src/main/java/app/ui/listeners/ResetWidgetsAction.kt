/*
 * Singleton SearchViewModelAction with no fields, so one shared instance serves each use.
 */
package app.ui.listeners

object ResetWidgetsAction : SearchViewModelAction
