/*
 * Stateless command the view model emits on its action stream during a mode switch.
 */
package app.imagesingle

object ShowFullscreenViewAction : Action
