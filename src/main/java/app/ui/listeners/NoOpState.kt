/*
 * Declares a public singleton without members that can serve as a SearchViewModelAction.
 */
package app.ui.listeners

object NoOpState : SearchViewModelAction
