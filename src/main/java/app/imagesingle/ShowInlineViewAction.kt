/*
 * Stateless command the view model emits while switching to inline mode.
 */
package app.imagesingle

object ShowInlineViewAction : Action
