/*
 * Stateless action that onSubmit emits right after NewsFormDefaultEvent.
 */
package newscontent.ui

object SubmitAction : NewsContentAction()
