/*
 * Stateless action that NewsContentPresenter.play() pushes onto its actions stream.
 */
package newscontent.ui

object CancelAction : NewsContentAction()
