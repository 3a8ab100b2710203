/*
 * Stateless command the view model emits while switching to fullscreen mode.
 */
package app.imagesingle

object ShowTitleAction : Action
