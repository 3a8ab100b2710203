/*
 * Stateless action that updateDescription emits after storing the new description.
 */
package newscontent.ui

object DescriptionChangedAction : NewsContentAction()
